/*
 * Plain bean for one timed schedule entry: a type code, an hour, a minute and an on/off flag, all
 * ints with getters and setters.
 */
package com.talrirex.tatajia.model;

public class TimingBean {
    /**
     * appointment_type : 定时类型（0：一次性；1：每天；2：每周；3：每月）
     * appointment_h : 24小时，时
     * appointment_m : 60分钟，分
     * on_off : 定时开关（0：开，1：关）
     */

    private int appointment_type;
    /**
     * Setters accept any int and nothing holds the hour to 0-23 or the minute to 0-59, so callers
     * must keep those ranges.
     */
    private int appointment_h;
    private int appointment_m;
    private int on_off;

    public int getAppointment_type() {
        return appointment_type;
    }

    public void setAppointment_type(int appointment_type) {
        this.appointment_type = appointment_type;
    }

    public int getAppointment_h() {
        return appointment_h;
    }

    public void setAppointment_h(int appointment_h) {
        this.appointment_h = appointment_h;
    }

    public int getAppointment_m() {
        return appointment_m;
    }

    public void setAppointment_m(int appointment_m) {
        this.appointment_m = appointment_m;
    }

    public int getOn_off() {
        return on_off;
    }

    public void setOn_off(int on_off) {
        this.on_off = on_off;
    }
}
