#!/usr/bin/perl
# patch-aar-res.pl AAR_ROOT FRAMEWORK_APK
# Edits, in the unpacked AAR copies only (never in ~/.m2), what aapt v1 + the API 29 framework-res.apk
# cannot take:
#   a. aapt2-only syntax: <macro> (inlined), <id name=".."/> (-> <item type="id">), format= on android: attrs,
#      forward @id/ references in layouts (-> @+id/), <dimen>30%</dimen> (-> <item type="dimen" format="fraction">)
#   b. references to framework resources newer than API 29 (android:lStar, splash screen attrs,
#      @android:color/system_*, ...), found by comparing with `aapt dump resources FRAMEWORK_APK`:
#        <attr name="android:X"/> in a declare-styleable -> <attr name="android_X" format=...>: the R field
#                                   (Styleable_android_X) keeps its name and index, so library code that
#                                   reads it still links; the value is simply never set
#        <item name="android:X"> in a style           -> removed (also when its enum value is newer:
#                                   windowLayoutInDisplayCutoutMode=always)
#        android:X="..." attribute in an XML file     -> removed
#        @android:color/X  -> #FF808080,  @android:dimen/X -> 0dp; anything else: the build stops
# Every edit is counted and printed.
use strict; use warnings;
use File::Find;
my ($root, $fw) = @ARGV;
die "usage: $0 AAR_ROOT FRAMEWORK_APK\n" unless $fw;
my %have;   # "attr/lStar" => 1 for every resource in the framework apk
open my $d, '-|', 'aapt', 'dump', 'resources', $fw or die "aapt dump: $!";
while (<$d>) { $have{"$1/$2"} = 1 if /^\s+spec resource 0x\S+ android:([^\/]+)\/(\S+):/ }
close $d;
die "no resources read from $fw\n" unless %have;

my @xml;
find(sub { push @xml, $File::Find::name if /\.xml$/ && $File::Find::dir =~ m{/res/[^/]+$} }, $root);
sub slurp { local $/; open my $f, '<', $_[0] or die "$_[0]: $!"; my $s = <$f>; close $f; $s }
sub spit  { open my $f, '>', $_[0] or die "$_[0]: $!"; print $f $_[1]; close $f }
my (%n, %what);
sub note { my ($k, $x) = @_; $n{$k}++; $what{"$k $x"}++ }

# a1. macros: collect, drop the definitions, inline every @macro/name
my %macro;
for my $p (grep { m{/values[^/]*/[^/]+$} } @xml) {
  my $s = slurp($p);
  next unless $s =~ /<macro\b/;
  while ($s =~ m{<macro\s+name="([^"]+)"\s*>(.*?)</macro>}sg) { $macro{$1} = $2 }
  $s =~ s{[ \t]*<macro\s+name="[^"]+"\s*>.*?</macro>[ \t]*\n?}{}sg;
  spit($p, $s);
}
for (1..5) { for my $k (keys %macro) { $macro{$k} =~ s{\@macro/([A-Za-z0-9_.]+)}{$macro{$1} // "\@macro/$1"}ge } }
$n{macros} = scalar keys %macro;

my $fmt = 'reference|string|integer|float|color|dimension|boolean|fraction';
for my $p (@xml) {
  my $s = slurp($p); my $o = $s;
  my $values = $p =~ m{/values[^/]*/[^/]+$};
  $s =~ s{\@macro/([A-Za-z0-9_.]+)}{ note('macro-ref', $1); $macro{$1} // die "unknown macro $1 in $p\n" }ge;
  # a4. forward @id/ references inside layouts etc. (aapt2 accepts them, aapt v1 wants @+id/)
  $s =~ s{"\@id/}{ note('id-forward', ''); '"@+id/' }ge unless $values;
  if ($values) {
    # a2. <id name="x"/>
    $s =~ s{<id\s+name="([^"]+)"\s*(?:/>|>\s*</id>)}{ note('id-tag', $1); qq{<item name="$1" type="id"/>} }ge;
    # a5. <dimen>30%</dimen> (aapt2 takes a fraction in a dimen, aapt v1 wants it spelled out)
    $s =~ s{<dimen\s+name="([^"]+)"\s*>\s*(-?[0-9.]+%p?)\s*</dimen>}{ note('dimen-fraction', $1); qq{<item name="$1" type="dimen" format="fraction">$2</item>} }ge;
    # a6. <dimen>4</dimen>: a bare number (aapt2 takes it as a float, aapt v1 wants it spelled out)
    $s =~ s{<dimen\s+name="([^"]+)"\s*>\s*(-?[0-9.]+)\s*</dimen>}{ note('dimen-float', $1); qq{<item name="$1" type="dimen" format="float">$2</item>} }ge;
    # a3. format= on a framework attr
    $s =~ s{<attr\b([^>]*?)\s+format="[^"]*"([^>]*)>}{ my ($a, $b) = ($1, $2); ("$a$b" =~ /name="android:/) ? do { note('android-attr-format', ''); "<attr$a$b>" } : "<attr$a format=\"" . ($& =~ /format="([^"]*)"/)[0] . "\"$b>" }ge;
    # b1. styleable entry for a framework attr newer than API 29
    $s =~ s{<attr\s+name="android:([A-Za-z_]+)"\s*/>}{ $have{"attr/$1"} ? $& : do { note('styleable-attr', $1); qq{<attr name="android_$1" format="$fmt"/>} } }ge;
    # b2'. style item using an enum value that API 29's attr does not have yet
    $s =~ s{[ \t]*<item\s+name="android:(windowLayoutInDisplayCutoutMode)"\s*>\s*(always)\s*</item>[ \t]*\n?}{ note('style-item-enum', "$1=$2"); '' }ge;
    # b2. style item setting a framework attr newer than API 29
    $s =~ s{[ \t]*<item\s+name="android:([A-Za-z_]+)"\s*>.*?</item>[ \t]*\n?}{ $have{"attr/$1"} ? $& : do { note('style-item', $1); '' } }gse;
  }
  # b3. android:X="..." XML attribute newer than API 29
  $s =~ s{\s+android:([A-Za-z_]+)\s*=\s*"[^"]*"}{ $have{"attr/$1"} ? $& : do { note('xml-attr', $1); '' } }ge;
  # b4. references to framework values newer than API 29
  $s =~ s{\@\*?android:([a-z]+)/([A-Za-z0-9_.]+)}{
    my ($t, $r) = ($1, $2);
    $have{"$t/$r"} ? $& : $t eq 'color' ? do { note('color-ref', $r); '#FF808080' }
                        : $t eq 'dimen' ? do { note('dimen-ref', $r); '0dp' }
                        : die "patch-aar-res: no rule for \@android:$t/$r in $p\n" }ge;
  $s =~ s{\?\*?android:(?:attr/)?([A-Za-z_]+)}{ $have{"attr/$1"} ? $& : die "patch-aar-res: no rule for ?android:attr/$1 in $p\n" }ge;
  spit($p, $s) if $s ne $o;
}
print "[patch-aar-res] " . join(", ", map { "$_=$n{$_}" } sort keys %n) . "\n";
my %seen; for (sort keys %what) { my ($k, $x) = split / /, $_, 2; next if $k =~ /^(macro-ref|id-tag|android-attr-format|id-forward|dimen-fraction|dimen-float)$/; push @{$seen{$k}}, $x }
print "[patch-aar-res]   $_: " . join(" ", @{$seen{$_}}) . "\n" for sort keys %seen;
