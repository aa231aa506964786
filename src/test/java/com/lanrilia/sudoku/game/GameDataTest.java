/*
 * Checks that Matrix.getFalseData collects the digits already used around a cell, and that every
 * level of both difficulties pairs a valid solved grid with a puzzle that agrees with it.
 */
package com.lanrilia.sudoku.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

public class GameDataTest {

    @Test
    public void falseDataScansTheCellsRowColumnAndBox() {
        int[][] grid = new int[9][9];
        grid[1][8] = 1; // row 1
        grid[7][4] = 2; // column 4
        grid[2][5] = 3; // box of rows 0-2, columns 3-5
        grid[4][0] = 9; // row 4 and column 1 belong to another cell
        grid[6][1] = 8;
        // Cell (1,4) sees 1 from its row, 2 from its column and 3 from its box; 9 and 8 lie
        // outside all three, so the result is exactly 1, 2, 3.
        assertArrayEquals(new int[]{1, 2, 3}, new Matrix(grid).getFalseData(1, 4));
    }

    @Test
    public void everySolutionIsAValidGridThatItsPuzzleAgreesWith() {
        Lv1 lv1 = new Lv1();
        Lv2 lv2 = new Lv2();
        for (int level = 1; level <= 20; level++) {
            check(lv1.getArr(level), lv1.getAnswer(level), 4, 2);
            check(lv2.getArr(level), lv2.getAnswer(level), 9, 3);
        }
        // Level 21 of Lv1 gives the same grid as level 1.
        assertArrayEquals(lv1.getAnswer(1), lv1.getAnswer(21));
    }

    /**
     * For each i, the sets gather row i, column i and box i; box i starts at row i / box * box and
     * column i % box * box, e.g. n 9, i 4 gives rows 3 to 5 and columns 3 to 5. A set of size n
     * with every value in 1..n means no repeats.
     */
    private static void check(int[][] solution, int[][] puzzle, int n, int box) {
        assertEquals(n, solution.length);
        for (int i = 0; i < n; i++) {
            Set<Integer> row = new HashSet<>(), col = new HashSet<>(), square = new HashSet<>();
            for (int j = 0; j < n; j++) {
                row.add(solution[i][j]);
                col.add(solution[j][i]);
                square.add(solution[i / box * box + j / box][i % box * box + j % box]);
                assertTrue(puzzle[i][j] == 0 || puzzle[i][j] == solution[i][j]);
                assertTrue(solution[i][j] >= 1 && solution[i][j] <= n);
            }
            assertEquals(n, row.size());
            assertEquals(n, col.size());
            assertEquals(n, square.size());
        }
    }
}
