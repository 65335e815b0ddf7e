/*
 * Holds a set of values nested as state, then desired, as plain mutable properties with one getter
 * and one setter per field and no other logic. A caller builds a DesiredBean, places it in a
 * StateBean and places that in the outer object, or reads them back in the same order. Every level
 * is null until set, so reading desired through getState() needs a null check on state first.
 * Numeric fields read as zero and String fields as null when they were never set.
 */
package com.talrirex.tatajia.model.awsInfo;

public class TemperaUpdataInfo {

    /**
     * Null until setState is called; the getter returns the stored reference as it is.
     */
    private StateBean state;

    public StateBean getState() {
        return state;
    }

    public void setState(StateBean state) {
        this.state = state;
    }

    /**
     * Static nested class, so instances can be created on their own without an outer
     * TemperaUpdataInfo.
     */
    public static class StateBean {
        /**
         * Null by default; it holds the actual values one level below state.
         */
        private DesiredBean desired;

        public DesiredBean getDesired() {
            return desired;
        }

        public void setDesired(DesiredBean desired) {
            this.desired = desired;
        }

        /**
         * No setter checks a range, so values such as hour or min are stored exactly as given,
         * out-of-range and negative numbers included.
         */
        public static class DesiredBean {
            /**
             * Seven String fields named after the days of the week, with capitalised names. Their
             * accessors follow the getX and setX form, so the field names and the property names
             * derived from the accessors differ only in the case of the first letter.
             */
            private String Mon;
            private String Tues;
            private String Wed;
            private String Thur;
            private String Fri;
            private String Sat;
            private String Sun;
            /**
             * hour, min and week are int, so unset values read back as 0 rather than null, and
             * that cannot be told apart from an explicit zero.
             */
            private int hour;
            private int min;
            private int week;
            /**
             * The only double here, so set_tem keeps fractional values, while the
             * calibration-style int fields below hold whole numbers only.
             */
            private double set_tem;
            private String bgl;
            private String safe_lock;
            private String poweron_state;
            /**
             * The one capitalised field among lower-case ones. As with the day fields, a key taken
             * from the field name differs in case from one derived from getFreeze_protect, so keep
             * the name as is when editing.
             */
            private String Freeze_protect;
            private String tem_uint;
            private String control_mode;
            /**
             * Four int fields that are zero when unset; the setters accept any int, including
             * negative values.
             */
            private int tem_cal;
            private int inter_sen_cal;
            private int outer_sen_cal;
            private int outer_sen_top;
            private String working_status;
            private String workmode;

            public String getWorking_status() {
                return working_status;
            }

            public void setWorking_status(String working_status) {
                this.working_status = working_status;
            }

            public String getWorkmode() {
                return workmode;
            }

            public void setWorkmode(String workmode) {
                this.workmode = workmode;
            }

            public int getWeek() {
                return week;
            }

            public void setWeek(int week) {
                this.week = week;
            }

            public int getHour() {
                return hour;
            }

            public void setHour(int hour) {
                this.hour = hour;
            }

            public int getMin() {
                return min;
            }

            public void setMin(int min) {
                this.min = min;
            }

            public double getSet_tem() {
                return set_tem;
            }

            public void setSet_tem(double set_tem) {
                this.set_tem = set_tem;
            }

            public String getSafe_lock() {
                return safe_lock;
            }

            public void setSafe_lock(String safe_lock) {
                this.safe_lock = safe_lock;
            }

            public String getBgl() {
                return bgl;
            }

            public void setBgl(String bgl) {
                this.bgl = bgl;
            }

            public String getPoweron_state() {
                return poweron_state;
            }

            public void setPoweron_state(String poweron_state) {
                this.poweron_state = poweron_state;
            }

            public String getFreeze_protect() {
                return Freeze_protect;
            }

            public void setFreeze_protect(String Freeze_protect) {
                this.Freeze_protect = Freeze_protect;
            }

            public String getTem_uint() {
                return tem_uint;
            }

            public void setTem_uint(String tem_uint) {
                this.tem_uint = tem_uint;
            }

            public String getControl_mode() {
                return control_mode;
            }

            public void setControl_mode(String control_mode) {
                this.control_mode = control_mode;
            }

            public int getTem_cal() {
                return tem_cal;
            }

            public void setTem_cal(int tem_cal) {
                this.tem_cal = tem_cal;
            }

            public int getInter_sen_cal() {
                return inter_sen_cal;
            }

            public void setInter_sen_cal(int inter_sen_cal) {
                this.inter_sen_cal = inter_sen_cal;
            }

            public int getOuter_sen_cal() {
                return outer_sen_cal;
            }

            public void setOuter_sen_cal(int outer_sen_cal) {
                this.outer_sen_cal = outer_sen_cal;
            }

            public int getOuter_sen_top() {
                return outer_sen_top;
            }

            public void setOuter_sen_top(int outer_sen_top) {
                this.outer_sen_top = outer_sen_top;
            }

            public String getMon() {
                return Mon;
            }

            public void setMon(String Mon) {
                this.Mon = Mon;
            }

            public String getTues() {
                return Tues;
            }

            public void setTues(String Tues) {
                this.Tues = Tues;
            }

            public String getWed() {
                return Wed;
            }

            public void setWed(String Wed) {
                this.Wed = Wed;
            }

            public String getThur() {
                return Thur;
            }

            public void setThur(String Thur) {
                this.Thur = Thur;
            }

            public String getFri() {
                return Fri;
            }

            public void setFri(String Fri) {
                this.Fri = Fri;
            }

            public String getSat() {
                return Sat;
            }

            public void setSat(String Sat) {
                this.Sat = Sat;
            }

            public String getSun() {
                return Sun;
            }

            public void setSun(String Sun) {
                this.Sun = Sun;
            }
        }
    }
}
