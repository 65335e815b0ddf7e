/*
 * Carries seven integer settings, one D value, two T values and four TIME values, with plain
 * getters and setters and a toString that prints all of them. It implements java.io.Serializable,
 * so it can be written by Java object serialization, for example as an Intent extra.
 */
package com.talrirex.tatajia.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field changes it, and data serialized with the old shape then fails to
 * deserialize.
 */
public class BespokeTimeBean implements Serializable{
    /**
     * Every field is a primitive int, so an unset value reads as 0 rather than null.
     */
    private int robot_appointment_D;
    private int robot_appointment_T1;
    private int robot_appointment_T0;
    private int robot_appointment_TIME3;
    private int robot_appointment_TIME2;
    private int robot_appointment_TIME1;
    private int robot_appointment_TIME0;

    public int getRobot_appointment_D() {
        return robot_appointment_D;
    }

    public void setRobot_appointment_D(int robot_appointment_D) {
        this.robot_appointment_D = robot_appointment_D;
    }

    public int getRobot_appointment_T1() {
        return robot_appointment_T1;
    }

    public void setRobot_appointment_T1(int robot_appointment_T1) {
        this.robot_appointment_T1 = robot_appointment_T1;
    }

    public int getRobot_appointment_T0() {
        return robot_appointment_T0;
    }

    public void setRobot_appointment_T0(int robot_appointment_T0) {
        this.robot_appointment_T0 = robot_appointment_T0;
    }

    public int getRobot_appointment_TIME3() {
        return robot_appointment_TIME3;
    }

    public void setRobot_appointment_TIME3(int robot_appointment_TIME3) {
        this.robot_appointment_TIME3 = robot_appointment_TIME3;
    }

    public int getRobot_appointment_TIME2() {
        return robot_appointment_TIME2;
    }

    public void setRobot_appointment_TIME2(int robot_appointment_TIME2) {
        this.robot_appointment_TIME2 = robot_appointment_TIME2;
    }

    public int getRobot_appointment_TIME1() {
        return robot_appointment_TIME1;
    }

    public void setRobot_appointment_TIME1(int robot_appointment_TIME1) {
        this.robot_appointment_TIME1 = robot_appointment_TIME1;
    }

    public int getRobot_appointment_TIME0() {
        return robot_appointment_TIME0;
    }

    public void setRobot_appointment_TIME0(int robot_appointment_TIME0) {
        this.robot_appointment_TIME0 = robot_appointment_TIME0;
    }

    @Override
    public String toString() {
        // Prints fields in declaration order, from D down to TIME0, which is useful for matching
        // logged values against the setters.
        return "BespokeTimeBean{" +
                "robot_appointment_D=" + robot_appointment_D +
                ", robot_appointment_T1=" + robot_appointment_T1 +
                ", robot_appointment_T0=" + robot_appointment_T0 +
                ", robot_appointment_TIME3=" + robot_appointment_TIME3 +
                ", robot_appointment_TIME2=" + robot_appointment_TIME2 +
                ", robot_appointment_TIME1=" + robot_appointment_TIME1 +
                ", robot_appointment_TIME0=" + robot_appointment_TIME0 +
                '}';
    }
}
