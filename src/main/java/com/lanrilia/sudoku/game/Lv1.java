/*
 * Holds twenty fixed 4x4 puzzles as field pairs arrN and answerN, chosen by a 1-based index
 * through getArr and getAnswer. Each arrN is a filled grid of the digits 1 to 4. Each answerN is
 * the same grid with some cells set to 0, so every non-zero cell of answerN equals arrN at the
 * same position. The two getters share one switch layout, so index k always yields a matching
 * pair, and any index outside 1 to 20 falls back to pair 1.
 */
package com.lanrilia.sudoku.game;

public class Lv1 {

    /**
     * Filled grid: each row, column and 2x2 box (rows 0-1 or 2-3 by columns 0-1 or 2-3) holds 1,
     * 2, 3 and 4 once; for example, the top-left box is 1, 2, 4, 3.
     */
    int[][] arr1 = {
            {1, 2, 4, 3},
            {4, 3, 2, 1},
            {2, 1, 3, 4},
            {3, 4, 1, 2}
    };

    /**
     * 0 marks a blank and the kept digits copy arr1, so row 0 {0, 2, 4, 0} keeps arr1[0][1] = 2
     * and arr1[0][2] = 4, leaving 9 of 16 cells filled.
     */
    int[][] answer1 = {
            {0, 2, 4, 0},
            {0, 3, 0, 1},
            {2, 0, 3, 0},
            {0, 4, 1, 2}
    };

    int[][] arr2 = {
            {1, 3, 2, 4},
            {2, 4, 1, 3},
            {3, 2, 4, 1},
            {4, 1, 3, 2}
    };

    int[][] answer2 = {
            {0, 3, 2, 4},
            {0, 4, 0, 0},
            {0, 2, 4, 0},
            {4, 1, 3, 0}
    };

    int[][] arr3 = {
            {1, 4, 2, 3},
            {3, 2, 1, 4},
            {2, 3, 4, 1},
            {4, 1, 3, 2}
    };

    int[][] answer3 = {
            {1, 4, 2, 3},
            {3, 0, 1, 4},
            {0, 0, 4, 0},
            {4, 1, 0, 2}
    };

    int[][] arr4 = {
            {4, 3, 2, 1},
            {1, 2, 4, 3},
            {3, 4, 1, 2},
            {2, 1, 3, 4}
    };

    int[][] answer4 = {
            {4, 3, 0, 1},
            {1, 2, 4, 0},
            {3, 4, 1, 2},
            {0, 0, 3, 0}
    };

    int[][] arr5 = {
            {1, 4, 3, 2},
            {3, 2, 1, 4},
            {4, 1, 2, 3},
            {2, 3, 4, 1}
    };

    /**
     * Blanks 6 cells; for example, arr5 row 3 {2, 3, 4, 1} becomes {2, 0, 0, 0}.
     */
    int[][] answer5 = {
            {1, 4, 3, 2},
            {0, 2, 1, 4},
            {4, 1, 0, 0},
            {2, 0, 0, 0}
    };

    int[][] arr6 = {
            {3, 4, 2, 1},
            {1, 2, 3, 4},
            {2, 1, 4, 3},
            {4, 3, 1, 2}
    };

    int[][] answer6 = {
            {0, 4, 2, 1},
            {0, 2, 0, 4},
            {2, 0, 4, 3},
            {4, 3, 0, 2}
    };

    int[][] arr7 = {
            {4, 2, 1, 3},
            {3, 1, 4, 2},
            {1, 3, 2, 4},
            {2, 4, 3, 1}
    };

    int[][] answer7 = {
            {0, 2, 1, 3},
            {3, 0, 4, 0},
            {0, 3, 2, 0},
            {0, 4, 3, 1}
    };

    int[][] arr8 = {
            {4, 1, 2, 3},
            {3, 2, 4, 1},
            {1, 4, 3, 2},
            {2, 3, 1, 4}
    };

    int[][] answer8 = {
            {0, 1, 0, 3},
            {0, 2, 4, 1},
            {1, 0, 3, 2},
            {0, 3, 1, 4}
    };

    int[][] arr9 = {
            {2, 4, 1, 3},
            {1, 3, 2, 4},
            {3, 1, 4, 2},
            {4, 2, 3, 1}
    };

    int[][] answer9 = {
            {0, 4, 1, 0},
            {1, 3, 0, 4},
            {3, 1, 4, 0},
            {4, 0, 3, 0}
    };

    int[][] arr10 = {
            {2, 3, 1, 4},
            {4, 1, 2, 3},
            {3, 2, 4, 1},
            {1, 4, 3, 2}
    };

    /**
     * Keeps all of row 0, {2, 3, 1, 4}, but only one cell in each of rows 2 and 3.
     */
    int[][] answer10 = {
            {2, 3, 1, 4},
            {4, 1, 0, 3},
            {0, 2, 0, 0},
            {0, 0, 3, 0}
    };

    int[][] arr11 = {
            {3, 1, 2, 4},
            {4, 2, 1, 3},
            {2, 3, 4, 1},
            {1, 4, 3, 2}
    };

    int[][] answer11 = {
            {0, 1, 0, 4},
            {0, 0, 1, 3},
            {0, 3, 0, 0},
            {0, 4, 0, 0}
    };

    int[][] arr12 = {
            {1, 4, 2, 3},
            {2, 3, 1, 4},
            {4, 2, 3, 1},
            {3, 1, 4, 2}
    };

    int[][] answer12 = {
            {0, 4, 2, 0},
            {0, 3, 0, 4},
            {0, 2, 3, 0},
            {3, 0, 0, 0}
    };

    int[][] arr13 = {
            {4, 1, 3, 2},
            {2, 3, 4, 1},
            {3, 2, 1, 4},
            {1, 4, 2, 3}
    };

    int[][] answer13 = {
            {0, 0, 3, 0},
            {0, 3, 0, 0},
            {3, 0, 1, 4},
            {0, 4, 0, 3}
    };

    int[][] arr14 = {
            {3, 2, 4, 1},
            {4, 1, 3, 2},
            {2, 4, 1, 3},
            {1, 3, 2, 4}
    };

    int[][] answer14 = {
            {3, 0, 0, 0},
            {0, 1, 0, 0},
            {2, 4, 1, 0},
            {1, 3, 0, 0}
    };


    int[][] arr15 = {
            {1, 3, 2, 4},
            {2, 4, 1, 3},
            {4, 1, 3, 2},
            {3, 2, 4, 1}
    };

    int[][] answer15 = {
            {1, 0, 2, 0},
            {2, 4, 0, 0},
            {0, 0, 0, 2},
            {0, 0, 0, 1}
    };

    int[][] arr16 = {
            {2, 4, 1, 3},
            {1, 3, 4, 2},
            {4, 2, 3, 1},
            {3, 1, 2, 4}
    };

    int[][] answer16 = {
            {0, 0, 0, 3},
            {1, 3, 0, 0},
            {4, 0, 0, 0},
            {3, 0, 2, 0}
    };

    int[][] arr17 = {
            {3, 2, 4, 1},
            {1, 4, 3, 2},
            {2, 3, 1, 4},
            {4, 1, 2, 3}
    };

    int[][] answer17 = {
            {3, 2, 0, 1},
            {0, 4, 0, 0},
            {0, 0, 1, 0},
            {0, 1, 0, 3}
    };

    /**
     * Holds the same grid as arr6; the two pairs differ only in which cells their answer arrays
     * keep.
     */
    int[][] arr18 = {
            {3, 4, 2, 1},
            {1, 2, 3, 4},
            {2, 1, 4, 3},
            {4, 3, 1, 2}
    };

    /**
     * Keeps only 4 of 16 cells, against 11 in answer6 for the same grid, and row 1 is entirely
     * blank.
     */
    int[][] answer18 = {
            {0, 0, 0, 1},
            {0, 0, 0, 0},
            {0, 1, 4, 0},
            {0, 0, 1, 0}
    };

    int[][] arr19 = {
            {4, 3, 1, 2},
            {1, 2, 4, 3},
            {3, 1, 2, 4},
            {2, 4, 3, 1}
    };

    /**
     * Row 0 is entirely blank; the 6 kept cells all match arr19, e.g. answer19[3][3] = arr19[3][3]
     * = 1.
     */
    int[][] answer19 = {
            {0, 0, 0, 0},
            {1, 2, 0, 0},
            {3, 1, 0, 0},
            {0, 4, 0, 1}
    };

    int[][] arr20 = {
            {4, 2, 3, 1},
            {1, 3, 4, 2},
            {3, 1, 2, 4},
            {2, 4, 1, 3}
    };

    int[][] answer20 = {
            {4, 0, 0, 0},
            {0, 3, 0, 2},
            {3, 1, 0, 0},
            {0, 4, 0, 3}
    };




    /**
     * Returns the stored array itself, not a copy, so a caller that writes into it changes that
     * grid for every later call on the same Lv1 instance. Index 1 returns arr1 and 20 returns
     * arr20; 0, a negative number or anything above 20 also returns arr1.
     */
    public int[][] getArr(int index) {
        switch (index) {
            case 1:
                return arr1;
            case 2:
                return arr2;
            case 3:
                return arr3;
            case 4:
                return arr4;
            case 5:
                return arr5;
            case 6:
                return arr6;
            case 7:
                return arr7;
            case 8:
                return arr8;
            case 9:
                return arr9;
            case 10:
                return arr10;
            case 11:
                return arr11;
            case 12:
                return arr12;
            case 13:
                return arr13;
            case 14:
                return arr14;
            case 15:
                return arr15;
            case 16:
                return arr16;
            case 17:
                return arr17;
            case 18:
                return arr18;
            case 19:
                return arr19;
            case 20:
                return arr20;
            default:
                return arr1;
        }
    }

    /**
     * Mirrors getArr case by case, so getAnswer(k) is the masked form of getArr(k) for 1 to 20.
     * The shared default keeps out-of-range indexes paired as answer1 with arr1, and the returned
     * array is likewise the live field.
     */
    public int[][] getAnswer(int index) {
        switch (index) {
            case 1:
                return answer1;
            case 2:
                return answer2;
            case 3:
                return answer3;
            case 4:
                return answer4;
            case 5:
                return answer5;
            case 6:
                return answer6;
            case 7:
                return answer7;
            case 8:
                return answer8;
            case 9:
                return answer9;
            case 10:
                return answer10;
            case 11:
                return answer11;
            case 12:
                return answer12;
            case 13:
                return answer13;
            case 14:
                return answer14;
            case 15:
                return answer15;
            case 16:
                return answer16;
            case 17:
                return answer17;
            case 18:
                return answer18;
            case 19:
                return answer19;
            case 20:
                return answer20;
            default:
                return answer1;
        }
    }

}
