/*
 * Single-method callback handing a pair id and an addOrDel int to whoever registers it.
 */
package com.talrirex.tatajia.activity.simple.visual;

public interface PairListener {
    void onPairChanged(int pairID, int addOrDel);
}
