/*
 * Lists the SMS providers an SmsTemplate implementation reports through manufacturer().
 */
package org.solrelia.scaffold.component.sms;

public enum SmsManufacturer {
    YUNTONGXUN,          //云通讯
    EASEMOB;            //环信
}
