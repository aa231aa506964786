/*
 * Wraps a 9x9 digit grid in which 0 means an empty cell, and keeps two arrays: mData, the grid
 * passed in, and mCutData, a working copy that initCutData fills from it. setCutData writes only
 * to cells that are 0 in mData, so the given digits stay fixed in the copy. getFalseData reports
 * the digits already present in a cell's row, column and 3x3 block of mData.
 */
package com.lanrilia.sudoku.game;

import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

public class Matrix {

    private String TAG = "Matrix";
    private int[][] mData = new int[][]{
            {0, 0, 0, 0, 0, 0, 0, 0, 0},
            {0, 0, 0, 0, 0, 0, 0, 0, 0},
            {0, 0, 0, 0, 0, 0, 0, 0, 0},
            {0, 0, 0, 0, 0, 0, 0, 0, 0},
            {0, 0, 0, 0, 0, 0, 0, 0, 0},
            {0, 0, 0, 0, 0, 0, 0, 0, 0},
            {0, 0, 0, 0, 0, 0, 0, 0, 0},
            {0, 0, 0, 0, 0, 0, 0, 0, 0},
            {0, 0, 0, 0, 0, 0, 0, 0, 0}
    };

    public int size = 9;
    private int[][] mCutData;

    public Matrix(int[][] arr) {
        // Stores the caller's array, not a copy, so later changes to it show through getText,
        // getOnClicked and getFalseData.
        mData = arr;
        initCutData();
    }

    public String getText(int row, int col) {
        String text = mData[row][col] + "";
        if ("0".equals(text)) {
            text = "";
        }
        return text;
    }

    public boolean getOnClicked(int row, int col) {
        return mData[row][col] == 0;
    }

    /**
     * Returns the distinct non-zero digits, in ascending order, that are already used around a
     * cell: getFalseData(1, 4) scans mData[1][*], mData[*][4] and the block mData[0..2][3..5].
     */
    public int[] getFalseData(int row, int col) {
        Set<Integer> mSet = new TreeSet<>();
        for (int i = 0; i < size; i++) {
            int num = mData[row][i];
            if (num != 0) {
                mSet.add(num);
            }
        }
        for (int i = 0; i < size; i++) {
            int num = mData[i][col];
            if (num != 0) {
                mSet.add(num);
            }
        }
        // Integer division snaps to the block corner: row 4 gives 4 / 3 * 3 = 3.
        int startX = row / 3 * 3;
        int startY = col / 3 * 3;
        for (int i = startX; i < startX + 3; i++) {
            for (int j = startY; j < startY + 3; j++) {
                int num = mData[i][j];
                if (num != 0) {
                    mSet.add(num);
                }
            }
        }
        Integer[] falseWrap = mSet.toArray(new Integer[0]);
        int[] falseData = new int[falseWrap.length];
        for (int i = 0; i < falseData.length; i++) {
            falseData[i] = falseWrap[i];
        }
        return falseData;
    }

    /**
     * Also resets the copy: a second call overwrites every edit made through setCutData with the
     * values from mData.
     */
    public void initCutData() {
        if (mCutData == null) {
            mCutData = new int[size][size];
        }
        for (int i = 0; i < mData.length; i++) {
            for (int j = 0; j < mData[i].length; j++) {
                mCutData[i][j] = mData[i][j];
            }
        }
        for (int i = 0; i < mCutData.length; i++) {
            System.out.println(Arrays.toString(mCutData[i]));
        }
    }

    public void setCutData(int row, int col, int num) {
        if (getOnClicked(row, col)) {
            mCutData[row][col] = num;
        }
    }

    public int getCutData(int row, int col) {
        return mCutData[row][col];
    }

    /**
     * Returns the live working array, so writes to it bypass the check in setCutData.
     */
    public int[][] getCutData() {
        return mCutData;
    }

}
