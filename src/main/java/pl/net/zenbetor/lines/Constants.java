/*
 * Compile-time settings shared by the game, camera and widget classes: a 64 px square, a 7-column
 * by 9-row board, a 540 by 960 virtual screen, the skin asset name, and fixed positions and sizes
 * for the board and buttons.
 */
package pl.net.zenbetor.lines;

import com.badlogic.gdx.math.Vector2;

public class Constants {
    public static final int SQUARE_SIZE = 64;
    public static final int SQUARE_OFFSET = 0;
    public static final float CELL_OFFSET = 8f;

    public static final int BOARD_COLUMNS = 7;
    public static final int BOARD_ROWS = 9;

    public static final String ASSET_SKIN = "skin.json";

    public static final int NUM_ITEMS_TO_DRAW = 3;
    public static final int NUM_ITEMS_TO_MATCH = 4;

    public static final String GAME_TITLE = "Lines";
    public static final float GAME_SCREEN_WIDTH = 540f;
    public static final float GAME_SCREEN_HEIGHT = 960f;

    public static final int NUM_GAMES_BEFORE_RATE = 50;

    /**
     * Centres the camera on the virtual screen: 540 / 2 and 960 / 2 give (270, 480); these Vector2
     * fields are mutable shared instances, so writing to them changes the value for every reader.
     */
    public static final Vector2 MAIN_CAMERA_POSITION = new Vector2(GAME_SCREEN_WIDTH / 2f, GAME_SCREEN_HEIGHT / 2f);
    public static final Vector2 BOARD_POSITION = new Vector2(-18.5f, 119f);
    public static final Vector2 BUTTON_SMALL_SIZE = new Vector2(80f, 64f);
    public static final Vector2 BUTTON_BIG_SIZE = new Vector2(420f, 100f);
}
