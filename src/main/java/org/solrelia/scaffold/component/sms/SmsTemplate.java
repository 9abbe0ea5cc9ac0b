/*
 * Declares sending SMS as text or as voice converted from text, with manufacturer() naming the
 * provider; either send may throw IOException.
 */
package org.solrelia.scaffold.component.sms;

import java.io.IOException;

public interface SmsTemplate {

    void sendSmsContentOfText(String[] addressees,String text,String[] addressWayNames) throws IOException;   // 文字短信

    void sendSmsContentOfVoice(String addressWayName,String text,String userName,String passWord) throws IOException;   // 转语音短信

    SmsManufacturer manufacturer();   // 短信厂家

}
