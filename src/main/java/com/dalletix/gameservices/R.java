package com.dalletix.gameservices;

public final class R {
  private R() {}

  public static final class string {
    private string() {}

    public static int achievement_arrogant = 2131886108;
    public static int achievement_bored = 2131886109;
    public static int achievement_humble = 2131886110;
    public static int achievement_leet = 2131886111;
    public static int achievement_prime = 2131886112;
    public static int achievement_really_bored = 2131886113;
    public static int app_id = 2131886172;
  }
}
