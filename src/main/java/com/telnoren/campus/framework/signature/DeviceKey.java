package com.telnoren.campus.framework.signature;

/**
 * 设备信息
 *
 */
public class DeviceKey {


    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private DeviceKey() {
    }

    private static DeviceKey me;

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static DeviceKey getInstance() {
        if (me == null) {
            synchronized (DeviceKey.class) {
                if (null == me) {
                    me = new DeviceKey();
                }
            }
        }
        return me;
    }

    private String imei;
    private String phone_type;
    private int phone_os_version;
    private String client_version;
    private String device_key;
    private String soft_from;
    private int client_type;

    /**
     * Until init runs, the strings are null and the ints 0. A later call replaces all seven values
     * at once.
     */
    public void init(String imei, String phone_type, int phone_os_version, String client_version, String device_key,
                     String soft_from, int client_type) {
        this.imei = imei;
        this.phone_type = phone_type;
        this.phone_os_version = phone_os_version;
        this.client_version = client_version;
        this.device_key = device_key;
        this.soft_from = soft_from;
        this.client_type = client_type;
    }


    public String getImei() {
        return imei;
    }


    public String getPhone_type() {
        return phone_type;
    }


    public int getPhone_os_version() {
        return phone_os_version;
    }


    public String getClient_version() {
        return client_version;
    }


    public String getDevice_key() {
        return device_key;
    }


    public String getSoft_from() {
        return soft_from;
    }


    public int getClient_type() {
        return client_type;
    }

}
