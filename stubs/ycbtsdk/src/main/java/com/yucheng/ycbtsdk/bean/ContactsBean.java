// Stand-in for the watch's BLE SDK (not served): a phone contact pushed to the watch.
package com.yucheng.ycbtsdk.bean;

public class ContactsBean {
    public String name;
    public String number;

    public ContactsBean() {
    }

    public ContactsBean(short index, String name, String number) {
        this.name = name;
        this.number = number;
    }
}
