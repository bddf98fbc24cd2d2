/*
 * Holds the editable style of a floating ball: two ColorWo values, two scalar fields and thirteen
 * OpAo slots, each slot created in the constructor. getFo ignores all of them and returns a
 * touchable, draggable FloatFo whose position is computed from the screen size that DeviceInfo
 * reports when getFo is called.
 */
package com.selvatia.core.bean.fo;

import androidx.annotation.NonNull;

import com.selvatia.core.bean.ao.OpAo;
import com.selvatia.core.bean.wo.ColorWo;

import app.prefs.DeviceInfo;

import java.io.Serializable;
import java.util.ArrayList;

import app.floatwindow.FloatFoProvider;

public class EditBallFo implements Serializable, FloatFoProvider {
    public ColorWo bco;//背景颜色
    public ColorWo fco;//框框颜色
    public int a = 255;
    public float s = 1.0f;

    public OpAo opC;
    public OpAo opT;
    public OpAo opB;
    public OpAo opL;
    public OpAo opR;
    public OpAo opLt;
    public OpAo opRt;
    public OpAo opLb;
    public OpAo opRb;

    public OpAo opLt2;
    public OpAo opRt2;
    public OpAo opLb2;
    public OpAo opRb2;

    /**
     * Each instance builds its own ColorWo lists, so editing one ball's colours leaves every other
     * instance untouched. bco gets gt 0 with one colour, and fco gets gt 1 with three.
     */
    public EditBallFo() {
        ColorWo co = new ColorWo();
        co.gt = 0;
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(0x95bbcafa);
        co.cs = colors;
        this.bco = co;

        ColorWo fco = new ColorWo();
        fco.gt = 1;
        ArrayList<Integer> colors2 = new ArrayList<>();
        colors2.add(0xFFF0A5EA);
        colors2.add(0xFFA5A5EA);
        colors2.add(0xFF55A5EA);
        fco.cs = colors2;
        this.fco = fco;

        opC = new OpAo();
        opC.o = 15;

        opT = new OpAo();
        opT.o = 10;

        opB = new OpAo();
        opB.o = 12;

        opL = new OpAo();
        opL.o = 13;

        opR = new OpAo();
        opR.o = 11;

        opLt = new OpAo();
        opLt.o = 1;

        opRt = new OpAo();
        opRt.o = 7;

        opLb = new OpAo();
        opLb.o = 16;

        opRb = new OpAo();
        opRb.o = 5;

        opLt2 = new OpAo();
        opLt2.o = 8;

        // opRt2 is the only slot whose o is not assigned here, so it keeps whatever value OpAo's
        // own construction gives it.
        opRt2 = new OpAo();

        opLb2 = new OpAo();
        opLb2.o = 2;

        opRb2 = new OpAo();
        opRb2.o = 3;

    }

    @NonNull
    @Override
    public FloatFo getFo() {
        FloatFo fo = new FloatFo();
        fo.t = true;
        fo.d = true;
        // The screen width and height are halved as floats, so an odd width such as 1081 gives
        // 540.5 rather than being truncated.
        fo.x = DeviceInfo.getScreenWidth() / 2f;
        fo.y = DeviceInfo.getScreenHeight() / 2f;
        // w and h are set to -2 rather than FloatFo's default of -1.
        fo.h = -2;
        fo.w = -2;
        return fo;
    }
}
