package pl.net.zenbetor.lines;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Base64Coder;

import org.junit.After;
import org.junit.Before;
import org.mockito.stubbing.Answer;

import java.nio.IntBuffer;
import java.util.Locale;

import pl.net.zenbetor.lines.actors.Cell;
import pl.net.zenbetor.lines.actors.PlayButton;
import pl.net.zenbetor.lines.actors.PointsText;
import pl.net.zenbetor.lines.managers.CellsManager;
import pl.net.zenbetor.lines.managers.SquareManager;
import pl.net.zenbetor.lines.services.IAdsService;
import pl.net.zenbetor.lines.services.IGameServices;
import pl.net.zenbetor.lines.services.IUrlOpenerService;
import pl.net.zenbetor.lines.services.MockAdsService;
import pl.net.zenbetor.lines.services.MockAnalyticsService;
import pl.net.zenbetor.lines.services.MockGameServices;
import pl.net.zenbetor.lines.services.MockLastPlayedService;
import pl.net.zenbetor.lines.services.MockUrlOpenerService;

/**
 * Runs LinesGame on the headless backend with a Mockito GL20, as the desktop start joins it, and
 * drives it frame by frame with clicks and keys on its stage. The services are the stand-ins,
 * wrapped in Mockito spies so that a test sees what reaches the platform.
 */
public abstract class GameTestBase {
    protected static final float FRAME = 1f / 30f;

    protected final IGameServices gameServices = spy(new MockGameServices());
    protected final IUrlOpenerService urlOpenerService = spy(new MockUrlOpenerService());
    protected final IAdsService adsService = spy(new MockAdsService());

    protected LinesGame game;
    protected boolean exited;
    protected int screenWidth = 540;
    protected int screenHeight = 960;

    private Locale _locale;

    @Before
    public void startBackend() {
        _locale = Locale.getDefault();
        Locale.setDefault(Locale.US);

        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        // No loop of its own: the test renders every frame.
        config.updatesPerSecond = -1;
        config.preferencesDirectory = ".prefs-lines-test/";
        new HeadlessApplication(new ApplicationAdapter() {
        }, config) {
            @Override
            public void exit() {
                exited = true;
            }
        };

        Gdx.graphics = new MockGraphics() {
            @Override
            public int getWidth() {
                return screenWidth;
            }

            @Override
            public int getHeight() {
                return screenHeight;
            }
        };
        Gdx.input = new MockInput() {
            private InputProcessor _processor;

            @Override
            public void setInputProcessor(InputProcessor processor) {
                _processor = processor;
            }

            @Override
            public InputProcessor getInputProcessor() {
                return _processor;
            }
        };
        Gdx.gl = Gdx.gl20 = mockGl();

        for (String name : new String[] { "Lines", "Settings", "RateGame", "Save" }) {
            prefs(name).clear();
            prefs(name).flush();
        }
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(_locale);
    }

    private static GL20 mockGl() {
        GL20 gl = mock(GL20.class);
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        when(gl.glGenTexture()).thenReturn(1);
        when(gl.glGenBuffer()).thenReturn(1);
        Answer<Void> status = invocation -> {
            int name = invocation.getArgument(1);
            IntBuffer params = invocation.getArgument(2);
            params.put(0, name == GL20.GL_COMPILE_STATUS || name == GL20.GL_LINK_STATUS ? 1 : 0);
            return null;
        };
        doAnswer(status).when(gl).glGetShaderiv(anyInt(), anyInt(), any(IntBuffer.class));
        doAnswer(status).when(gl).glGetProgramiv(anyInt(), anyInt(), any(IntBuffer.class));
        return gl;
    }

    /**
     * Makes the games service log in at once and report success to a listener, if one is given.
     */
    protected void loginSucceeds() {
        final boolean[] loggedIn = { false };
        doAnswer(invocation -> loggedIn[0]).when(gameServices).isLoggedIn();
        doAnswer(invocation -> {
            IGameServices.IGameServicesListener listener = invocation.getArgument(0);
            loggedIn[0] = true;
            if (listener != null) {
                listener.loginSuccess();
            }
            return null;
        }).when(gameServices).login(any());
    }

    /**
     * Builds and starts the game with the system locale, then lets the menu slide in.
     */
    protected void start() {
        game = new LinesGame(gameServices, urlOpenerService, adsService, new MockAnalyticsService(),
                new MockLastPlayedService());
        game.create();
        game.resize(screenWidth, screenHeight);
        step(0.6f);
    }

    /**
     * From a saved game of the mode (plain text, before Base64), with help read: Play, the mode's
     * button, then Continue.
     */
    protected void resume(String mode, String save) {
        prefs("Lines").putBoolean("IsHelpRead", true).flush();
        prefs("Save").putString(mode, Base64Coder.encodeString(save)).flush();
        start();
        click(find(PlayButton.class));
        step(0.6f);
        click(button(mode));
        step(0.6f);
        click(button("Continue"));
        step(0.6f);
    }

    /**
     * The save head followed by every cell but (0,1), (8,5) and (8,6), in five colours that make
     * no line: moving (0,0) to (0,1) scores nothing, and the drop fills the board.
     */
    protected static String fullBoard(String head) {
        StringBuilder save = new StringBuilder(head);
        for (int row = 0; row < Constants.BOARD_ROWS; row++) {
            for (int column = 0; column < Constants.BOARD_COLUMNS; column++) {
                if (!(row == 0 && column == 1) && !(row == 8 && column >= 5)) {
                    save.append((row + 2 * column) % 5).append(':').append(row).append(':').append(column).append(';');
                }
            }
        }
        return save.toString();
    }

    /**
     * From the save, with a square at (0,0): the S key writes the same save back; after a move that
     * scores nothing, pause saves the board with the three dropped squares, and resume rebuilds
     * exactly that game, also when the pause came during a move that ended before the resume.
     */
    protected void assertSavedAndRebuilt(String mode, String save) {
        resume(mode, save);
        prefs("Save").remove(mode);

        key(Input.Keys.S);
        assertEquals(save, saved(mode));

        int squares = save.split(";").length + 3;
        move(0, 0, 5, 5);
        game.pause();
        String paused = saved(mode);
        String board = board();
        assertEquals(squares, paused.split(";").length);

        game.resume();

        assertEquals(board, board());
        key(Input.Keys.S);
        assertEquals(paused, saved(mode));

        Cell to = null;
        for (Cell next : new Cell[] { cell(4, 5), cell(6, 5), cell(5, 4), cell(5, 6) }) {
            if (to == null && next.square == null) {
                to = next;
            }
        }
        click(cell(5, 5));
        click(to);
        game.pause();
        step(4f);
        board = board();

        game.resume();

        assertEquals(board, board());
    }

    protected String saved(String mode) {
        return Base64Coder.decodeString(prefs("Save").getString(mode, ""));
    }

    protected Preferences prefs(String name) {
        return Gdx.app.getPreferences(name);
    }

    protected Skin skin() {
        return game.assets.get(Constants.ASSET_SKIN);
    }

    protected void step(float seconds) {
        for (float time = 0; time < seconds; time += FRAME) {
            game.getScreen().render(FRAME);
        }
    }

    protected void key(int keycode) {
        Gdx.input.getInputProcessor().keyDown(keycode);
    }

    protected void escape() {
        key(Input.Keys.ESCAPE);
        step(0.6f);
    }

    protected void click(Actor actor) {
        Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        game.stage.stageToScreenCoordinates(point);
        game.stage.touchDown((int) point.x, (int) point.y, 0, Input.Buttons.LEFT);
        game.stage.touchUp((int) point.x, (int) point.y, 0, Input.Buttons.LEFT);
    }

    /**
     * Clicks a board cell, then lets the move and its removals and drops play out.
     */
    protected void move(int fromRow, int fromColumn, int toRow, int toColumn) {
        click(cell(fromRow, fromColumn));
        click(cell(toRow, toColumn));
        step(4f);
    }

    protected <T extends Actor> T find(Class<T> type) {
        Array<T> found = findAll(type);
        return found.size == 0 ? null : found.first();
    }

    protected <T extends Actor> Array<T> findAll(Class<T> type) {
        Array<T> found = new Array<T>();
        collect(game.stage.getRoot(), type, found);
        return found;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Actor> void collect(Actor actor, Class<T> type, Array<T> found) {
        if (type.isInstance(actor)) {
            found.add((T) actor);
        }
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                collect(child, type, found);
            }
        }
    }

    /**
     * The visible text button with that text that stands on the screen now, or null.
     */
    protected TextButton shown(String text) {
        for (TextButton button : findAll(TextButton.class)) {
            Vector2 point = button.localToStageCoordinates(new Vector2(button.getWidth() / 2, button.getHeight() / 2));
            if (button.getText().toString().equals(text) && button.isVisible()
                    && point.x > 0 && point.x < 540 && point.y > 0 && point.y < 960) {
                return button;
            }
        }
        return null;
    }

    protected TextButton button(String text) {
        TextButton button = shown(text);
        if (button == null) {
            throw new AssertionError("no button " + text + " on the screen");
        }
        return button;
    }

    protected Cell cell(int row, int column) {
        for (Cell cell : findAll(Cell.class)) {
            if (cell.row == row && cell.column == column) {
                return cell;
            }
        }
        throw new AssertionError("no cell " + row + ":" + column);
    }

    /**
     * The sprites on the board, row by row from the bottom, '.' for an empty cell.
     */
    protected String board() {
        StringBuilder builder = new StringBuilder();
        for (int row = 0; row < Constants.BOARD_ROWS; row++) {
            for (int column = 0; column < Constants.BOARD_COLUMNS; column++) {
                Cell cell = cell(row, column);
                builder.append(cell.square == null ? "." : Integer.toString(cell.square.sprite));
            }
            builder.append('/');
        }
        return builder.toString();
    }

    protected String points() {
        step(3f);
        return find(PointsText.class).getText().toString();
    }

    /**
     * Puts a square of the sprite on a cell of a board that the test holds, on the stage so that
     * its actions run.
     */
    protected Cell put(CellsManager cells, SquareManager squares, int row, int column, int sprite) {
        Cell cell = cells.getCell(row, column);
        cell.square = squares.getSquare(sprite);
        cells.use(cell);
        game.stage.addActor(cell.square);
        return cell;
    }
}
