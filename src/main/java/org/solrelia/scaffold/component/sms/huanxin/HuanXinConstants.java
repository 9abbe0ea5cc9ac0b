/*
 * Holds a public, non-final static TOKEN that any caller can read or overwrite.
 */
package org.solrelia.scaffold.component.sms.huanxin;

public class HuanXinConstants {
    public static String TOKEN = "";
}
