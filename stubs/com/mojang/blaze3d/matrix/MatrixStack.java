// Stand-in for the game's MatrixStack: keeps only the scale, which the stand-in's text drawing applies.
package com.mojang.blaze3d.matrix;

import java.util.ArrayDeque;
import java.util.Deque;

public class MatrixStack {
    private final Deque<float[]> scales = new ArrayDeque<>();
    private float[] scale = {1.0F, 1.0F};

    public void func_227860_a_() {
        scales.push(scale.clone());
    }

    public void func_227862_a_(float x, float y, float z) {
        scale[0] *= x;
        scale[1] *= y;
    }

    public void func_227865_b_() {
        scale = scales.pop();
    }

    public float scaleX() {
        return scale[0];
    }

    public float scaleY() {
        return scale[1];
    }
}
