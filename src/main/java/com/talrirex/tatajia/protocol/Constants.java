/*
 * Groups integer codes as plain static constants: a top-level set of type codes numbered 0 to 3,
 * and nested holders for option, priority, level and status values, each starting at 0.
 */
package com.talrirex.tatajia.protocol;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Constants {
    /**
     * SOURCE retention means the compiler discards this annotation, so it leaves no trace in class
     * files or at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Marker{};
	public static final int typeNone = 0;
	public static final int typeFirst = 1;
	public static final int typeSecond = 2;
	public static final int typeThird = 3;

    public class Option {
        public static final int optionNone = 0;
        public static final int optionFirst = 1;
        public static final int optionSecond = 2;
    }

    public class Priority {
        public static final int priorityLow = 0;
        public static final int priorityHigh = 1;
    }

    public class Level {
        public static final int levelLow = 0;
        public static final int levelMid = 1;
        public static final int levelHigh = 2;
    }

    public class Status {
        public static final int statusOff = 0;
        public static final int statusOn = 1;
    }
}
