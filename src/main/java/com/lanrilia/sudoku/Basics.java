/*
 * Declares four no-argument page setup steps, from initView to requestData.
 */
package com.lanrilia.sudoku;

/**
 * 页面的初始化步骤
 */
public interface Basics {
    void initView();

    void AdjustmentUI();

    void setClick();

    void requestData();
}
