package com.talrirex.tatajia.activity.simple.visual;

/** 墙面数据监听 */
public interface WallListener {
}
