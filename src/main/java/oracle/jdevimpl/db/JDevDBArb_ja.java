/*
 * Holds the Japanese strings for the application database connection panels, with the same 24 key
 * constants and the same entry order as the base bundle. The class has no loader or static
 * accessors: callers use the base bundle's accessors, and this class only supplies its contents
 * array, under a name made of the base class name plus the _ja locale suffix. The strings are
 * written as Unicode escape sequences, but the placeholders, mnemonic markers and HTML tags inside
 * them appear as plain characters.
 */
package oracle.jdevimpl.db;

import oracle.ide.util.ArrayResourceBundle;

/**
 * Final bundle holding only contents; lookups and formatting come from the ArrayResourceBundle
 * base class.
 */
public final class JDevDBArb_ja extends ArrayResourceBundle {
    /**
     * Values must equal the base bundle's constants, because callers index this class's contents
     * with those constants.
     */
    public static final int APP_CONN_PANEL_DESC                      = 0;
    public static final int APP_CONN_PANEL_CENTRAL                   = 1;
    public static final int APP_CONN_PANEL_APP_RDB                   = 2;
    public static final int APP_CONN_PANEL_CENTRAL_RDB               = 3;
    public static final int APP_CONN_PANEL_RP                        = 4;
    public static final int APP_CONN_PANEL_APP                       = 5;
    public static final int APP_CONN_PANEL_APP_TT                    = 6;
    public static final int APP_CONN_PANEL_CENTRAL_TT                = 7;
    public static final int APP_CONN_ERR_TITLE                       = 8;
    public static final int APP_CONN_EXISTS                          = 9;
    public static final int APP_CONN_WRONG_APP                       = 10;
    public static final int APP_CONN_EDIT_CREATE_IN                  = 11;
    public static final int APP_CONN_EDIT_EXISTS_IN                  = 12;
    public static final int APP_CONN_BROWSE_IDE_TT                   = 13;
    public static final int APP_CONN_BROWSE                          = 14;
    public static final int APP_CONN_COPY_TITLE                      = 15;
    public static final int APP_CONN_COPY_CONN                       = 16;
    public static final int APP_CONN_COPY_PROMPT                     = 17;
    public static final int APP_CONN_COPY_NAME                       = 18;
    public static final int APP_CONN_COPY_LIST                       = 19;
    public static final int APP_CONN_CHOOSE_CONN                     = 20;
    public static final int APP_CONN_CREATE_HEADER_RP                = 21;
    public static final int APP_CONN_CREATE_HEADER_DBNAV             = 22;
    public static final int APP_CONN_CREATE_HEADER_APP               = 23;

   /**
    * Hands this locale's array to the base class, which indexes it by key.
    */
   protected Object[] getContents() {
     return contents;
   }

    /**
     * Each entry sits at the position of the constant named in its comment, so inserting or
     * removing an entry shifts every later key. The mnemonic is written as a bracketed suffix such
     * as (&A) rather than an & inside the word, and the letter matches the English mnemonic: index
     * 3 ends in (&D), like "I&DE Connections", and index 14 uses (&O), like "Br&owse".
     * Placeholders survive as well: index 9 keeps {0} twice and {1}, and indexes 10, 21 and 23
     * keep {0}, so the format methods fill them as in English. The i18n comments found in the
     * other two arrays are absent here.
     */
    private static final Object[] contents ={
//   APP_CONN_PANEL_DESC
    "\u30A2\u30D7\u30EA\u30B1\u30FC\u30B7\u30E7\u30F3\u30FB\u30EA\u30BD\u30FC\u30B9\u304B\u3089\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u63A5\u7D9A\u3092\u9078\u629E\u3057\u307E\u3059\u3002",
//   APP_CONN_PANEL_CENTRAL
    "\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u63A5\u7D9A\u3092\u3053\u306E\u30EA\u30B9\u30C8\u304B\u3089\u9078\u629E\u3057\u3066\u3001\u30A2\u30D7\u30EA\u30B1\u30FC\u30B7\u30E7\u30F3\u30FB\u30EA\u30BD\u30FC\u30B9\u306B\u30B3\u30D4\u30FC\u3057\u307E\u3059\u3002",
//   APP_CONN_PANEL_APP_RDB
    "\u30A2\u30D7\u30EA\u30B1\u30FC\u30B7\u30E7\u30F3\u30FB\u30EA\u30BD\u30FC\u30B9(&A)",
//   APP_CONN_PANEL_CENTRAL_RDB
    "IDE\u63A5\u7D9A(&D)",
//   APP_CONN_PANEL_RP
    "(\u30EA\u30BD\u30FC\u30B9\u30FB\u30D1\u30EC\u30C3\u30C8)",
//   APP_CONN_PANEL_APP
    "\u30A2\u30D7\u30EA\u30B1\u30FC\u30B7\u30E7\u30F3\u63A5\u7D9A(&A):",
//   APP_CONN_PANEL_APP_TT
    "\u30A2\u30D7\u30EA\u30B1\u30FC\u30B7\u30E7\u30F3\u30FB\u30EA\u30BD\u30FC\u30B9\u304C\u73FE\u5728\u306E\u30A2\u30D7\u30EA\u30B1\u30FC\u30B7\u30E7\u30F3\u306E\u30A2\u30D7\u30EA\u30B1\u30FC\u30B7\u30E7\u30F3\u30FB\u30CA\u30D3\u30B2\u30FC\u30BF\u306B\u8868\u793A\u3055\u308C\u3066\u3044\u307E\u3059\u3002",
//   APP_CONN_PANEL_CENTRAL_TT
    "IDE\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u63A5\u7D9A\u304C\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u30FB\u30CA\u30D3\u30B2\u30FC\u30BF\u3068\u30EA\u30BD\u30FC\u30B9\u30FB\u30D1\u30EC\u30C3\u30C8\u306E\u4E21\u65B9\u306B\u3042\u308A\u307E\u3059\u3002",
//   APP_CONN_ERR_TITLE
    "\u7121\u52B9\u306A\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u63A5\u7D9A",
//   APP_CONN_EXISTS
    "\u30BD\u30FC\u30B9\u63A5\u7D9A{0}\u306B\u306F\u3001{1}\u306E\u65E2\u5B58\u306E\u63A5\u7D9A\u3068\u7570\u306A\u308B\u30D7\u30ED\u30D1\u30C6\u30A3\u304C\u3042\u308A\u307E\u3059\u3002\n\n\u65E2\u5B58\u306E\u63A5\u7D9A{0}\u3092\u4F7F\u7528\u3059\u308B\u304B\u3001\u30BD\u30FC\u30B9\u63A5\u7D9A\u306B\u5225\u306E\u540D\u524D\u3092\u6307\u5B9A\u3057\u3066\u304F\u3060\u3055\u3044\u3002",
//   APP_CONN_WRONG_APP
    "\u30BD\u30FC\u30B9\u63A5\u7D9A{0}\u304C\u73FE\u5728\u306E\u30A2\u30D7\u30EA\u30B1\u30FC\u30B7\u30E7\u30F3\u306B\u3042\u308A\u307E\u305B\u3093\u3002",
//   APP_CONN_EDIT_CREATE_IN
    "\u63A5\u7D9A\u306E\u4F5C\u6210\u5834\u6240:",
//   APP_CONN_EDIT_EXISTS_IN
    "\u63A5\u7D9A\u306E\u3042\u308B\u5834\u6240:",
//   APP_CONN_BROWSE_IDE_TT
    "<html>IDE\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u63A5\u7D9A(\u30EA\u30BD\u30FC\u30B9\u30FB\u30D1\u30EC\u30C3\u30C8\u307E\u305F\u306F\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9<br>\u30FB\u30CA\u30D3\u30B2\u30FC\u30BF\u3067\u4F5C\u6210\u3055\u308C\u305F\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u63A5\u7D9A)\u3092<u></u>\u53C2\u7167\u3057\u307E\u3059\u3002</html>",
//   APP_CONN_BROWSE 
    "\u53C2\u7167(&O)",
//   APP_CONN_COPY_TITLE
    "IDE\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u63A5\u7D9A\u306E\u9078\u629E",
//   APP_CONN_COPY_CONN
    "\u63A5\u7D9A\u306E\u30B3\u30D4\u30FC(&C)",
//   APP_CONN_COPY_PROMPT
    "\u6B21\u306E\u30EA\u30B9\u30C8\u304B\u3089IDE\u63A5\u7D9A\u3092\u9078\u629E\u3057\u3001\u30AA\u30D7\u30B7\u30E7\u30F3\u3067\u5225\u306E\u540D\u524D\u3092\u6307\u5B9A\u3057\u307E\u3059\u3002\u300C\u63A5\u7D9A\u306E\u30B3\u30D4\u30FC\u300D\u3092\u30AF\u30EA\u30C3\u30AF\u3057\u3066\u3001\u65B0\u898F\u30A2\u30D7\u30EA\u30B1\u30FC\u30B7\u30E7\u30F3\u63A5\u7D9A\u3092\u4F5C\u6210\u3057\u307E\u3059\u3002",
//   APP_CONN_COPY_NAME
    "\u30A2\u30D7\u30EA\u30B1\u30FC\u30B7\u30E7\u30F3\u63A5\u7D9A\u540D(&A):",
//   APP_CONN_COPY_LIST
    "IDE\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u63A5\u7D9A(&I):",
//   APP_CONN_CHOOSE_CONN
    "\u6709\u52B9\u306A\u63A5\u7D9A\u3092\u9078\u629E\u3057\u307E\u3059\u3002",
//   APP_CONN_CREATE_HEADER_RP
    "\u73FE\u5728\u306E\u30A2\u30D7\u30EA\u30B1\u30FC\u30B7\u30E7\u30F3({0})\u306B\u3088\u308A\u6240\u6709\u304A\u3088\u3073\u30C7\u30D7\u30ED\u30A4\u3055\u308C\u308B\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u63A5\u7D9A\u3092\u4F5C\u6210\u3059\u308B\u306B\u306F\u3001\u30A2\u30D7\u30EA\u30B1\u30FC\u30B7\u30E7\u30F3\u30FB\u30EA\u30BD\u30FC\u30B9\u3092\u9078\u629E\u3057\u307E\u3059\u3002\u4EFB\u610F\u306E\u30A2\u30D7\u30EA\u30B1\u30FC\u30B7\u30E7\u30F3\u306B\u8FFD\u52A0\u3067\u304D\u308B\u63A5\u7D9A\u3092\u4F5C\u6210\u3059\u308B\u306B\u306F\u3001IDE\u63A5\u7D9A\u3092\u9078\u629E\u3057\u307E\u3059\u3002",
//   APP_CONN_CREATE_HEADER_DBNAV
    "\u30A2\u30D7\u30EA\u30B1\u30FC\u30B7\u30E7\u30F3\u306B\u3088\u308A\u6240\u6709\u304A\u3088\u3073\u30C7\u30D7\u30ED\u30A4\u3055\u308C\u308B\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u63A5\u7D9A\u3092\u4F5C\u6210\u3059\u308B\u306B\u306F\u3001\u30EA\u30B9\u30C8\u304B\u3089\u30A2\u30D7\u30EA\u30B1\u30FC\u30B7\u30E7\u30F3\u3092\u9078\u629E\u3057\u307E\u3059\u3002\u4EFB\u610F\u306E\u30A2\u30D7\u30EA\u30B1\u30FC\u30B7\u30E7\u30F3\u306B\u8FFD\u52A0\u3067\u304D\u308B\u63A5\u7D9A\u3092\u4F5C\u6210\u3059\u308B\u306B\u306F\u3001IDE\u63A5\u7D9A\u3092\u9078\u629E\u3057\u307E\u3059\u3002",
//   APP_CONN_CREATE_HEADER_APP
    "\u65B0\u898F\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u63A5\u7D9A\u3092\u69CB\u6210\u3057\u3066\u3001\u73FE\u5728\u306E\u30A2\u30D7\u30EA\u30B1\u30FC\u30B7\u30E7\u30F3({0})\u306B\u8FFD\u52A0\u3057\u307E\u3059\u3002"
   };

}
