#!/usr/bin/perl
# lib-r.pl APP_R_TXT OUT_DIR PKG=LIB_R_TXT...
# Writes OUT_DIR/<pkg>/R.java for each library package with exactly the symbols listed in that AAR's
# R.txt, carrying the app's final ids (from aapt --output-text-symbols), as AGP does for the libraries
# of an app. Far smaller than aapt --extra-packages, which copies every symbol into every package.
use strict; use warnings;
use File::Path qw(make_path);
my ($app, $out, @libs) = @ARGV;
die "usage: $0 APP_R_TXT OUT_DIR PKG=LIB_R_TXT...\n" unless $out;
my %val;            # "type name" => [java type, value] from the app R.txt
open my $a, '<', $app or die "$app: $!";
while (<$a>) { chomp; my ($jt, $t, $n, $v) = split / /, $_, 4; $val{"$t $n"} = [$jt, $v] }
close $a;
my %want;
for (@libs) {
  my ($pkg, $txt) = split /=/, $_, 2;
  open my $f, '<', $txt or die "$txt: $!";
  while (<$f>) { my (undef, $t, $n) = split / /; next unless defined $n; $want{$pkg}{$t}{$n} = 1 }
  close $f;
}
my $missing = 0;
for my $pkg (sort keys %want) {
  my $dir = "$out/" . ($pkg =~ s{\.}{/}gr); make_path($dir);
  open my $o, '>', "$dir/R.java" or die "$dir/R.java: $!";
  print $o "package $pkg;\n\npublic final class R {\n";
  for my $t (sort keys %{$want{$pkg}}) {
    print $o "  public static final class $t {\n";
    for my $n (sort keys %{$want{$pkg}{$t}}) {
      my $e = $val{"$t $n"};
      unless ($e) { warn "[lib-r] $pkg: $t/$n is not in the app's resources\n"; $missing++; next }
      my ($jt, $v) = @$e;
      print $o $jt eq 'int[]' ? "    public static final int[] $n = $v;\n" : "    public static final int $n = $v;\n";
    }
    print $o "  }\n";
  }
  print $o "}\n";
  close $o;
}
printf "[lib-r] %d library R classes%s\n", scalar keys %want, $missing ? ", $missing symbols missing" : "";
