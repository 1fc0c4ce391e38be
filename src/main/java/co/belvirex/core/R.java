package co.belvirex.core;

public final class R {
  private R() {
  }
}
