/*
 * Runs one casual round of a board game on a scene2d stage. A click on a cell holding a square
 * selects it, a click on an empty cell picks the target, PathManager supplies a route, and
 * moveSquare animates the square along it. After each move MatchManager either removes a match and
 * adds its points, or the queued next squares fly into random free cells; a board with no free
 * cell left at that point ends the game. The flags isMoving, _isMessageBoxShowing, _isAdShowing
 * and _isGameOver are shared by the click, key, ad and message-box callbacks and decide what each
 * may do. Game state is kept as a Base64 string in the "Save" preferences under "Casual", written
 * by saveGame and read back by the constructor when resume is true.
 */
package pl.net.zenbetor.lines.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.I18NBundle;

import java.util.Locale;

import pl.net.zenbetor.lines.Constants;
import pl.net.zenbetor.lines.LinesGame;
import pl.net.zenbetor.lines.actors.Board;
import pl.net.zenbetor.lines.actors.Cell;
import pl.net.zenbetor.lines.actors.MenuButton;
import pl.net.zenbetor.lines.actors.MenuLabel;
import pl.net.zenbetor.lines.actors.MessageBox;
import pl.net.zenbetor.lines.actors.NextLabel;
import pl.net.zenbetor.lines.actors.PointsLabel;
import pl.net.zenbetor.lines.actors.PointsText;
import pl.net.zenbetor.lines.actors.ResetButton;
import pl.net.zenbetor.lines.actors.ResetLabel;
import pl.net.zenbetor.lines.actors.Sprite;
import pl.net.zenbetor.lines.actors.Square;
import pl.net.zenbetor.lines.managers.CellsManager;
import pl.net.zenbetor.lines.managers.MatchManager;
import pl.net.zenbetor.lines.managers.PathManager;
import pl.net.zenbetor.lines.managers.PointsManager;
import pl.net.zenbetor.lines.managers.SquareManager;
import pl.net.zenbetor.lines.models.ICompleteListener;
import pl.net.zenbetor.lines.services.IAdEventListener;

public class CasualGameScreen extends LinesScreen {
    /**
     * When true, a move that makes no match ends at once, with no new squares drawn onto the
     * board.
     */
    private boolean _debug = false;

    /**
     * The dialog the back key hides. gameOver sets it to null, which sends the back key to its
     * game-over branch instead.
     */
    private MessageBox _currentMessageBox;

    /**
     * True from the start of moveSquare until the squares it sets in motion finish. While it is
     * set, cell clicks are ignored, saveGame writes nothing and resume does not rebuild the
     * screen.
     */
    private boolean isMoving;

    /**
     * One listener is shared by every cell (createCells adds it). Clicking a square makes its cell
     * the source and deselects the previous one. Clicking an empty cell makes it the destination
     * only once a source exists. As soon as both are set, a move is attempted.
     */
    private InputListener _cellInputListener = new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            if (!isMoving && !_isMessageBoxShowing) {
                Cell cell = (Cell) event.getTarget();

                if (cell.square != null) {
                    if (_sourceCell != null && _sourceCell.square != null) {
                        // A second click on the square already selected changes nothing, so the
                        // selection stays as it is.
                        if (_sourceCell.square == cell.square) {
                            return;
                        }

                        _sourceCell.square.deselect();
                    }

                    _sourceCell = cell;
                    _destinationCell = null;

                    if (_sourceCell != null && _sourceCell.square != null) {
                        _sourceCell.square.select();
                    }
                } else {
                    if (_sourceCell != null) {
                        _destinationCell = cell;
                    }

                    // Any empty cell gets select() when clicked, even when no source is chosen
                    // yet.
                    cell.select();
                }

                if (_sourceCell != null && _destinationCell != null) {
                    Array<Cell> path = _pathManager.findPath(_sourceCell, _destinationCell);

                    // With a null or empty path nothing moves and the destination stays set, so
                    // the next click on an empty cell simply replaces it. The path is reversed
                    // because moveSquare animates it from index 0 onward.
                    if (path != null && path.size != 0) {
                        path.reverse();

                        moveSquare(_sourceCell, _destinationCell, path);
                    }
                }
            }
        }
    };

    /**
     * Set by gameOver. After that, pause skips saving and resume keeps the game-over dialog.
     */
    private boolean _isGameOver;

    /**
     * True while any dialog is open or the game is over. It blocks cell clicks and keeps the menu
     * and reset buttons from opening a second dialog.
     */
    private boolean _isMessageBoxShowing;

    /**
     * True from the interstitial request in gameOver until the ad listener reports an end or no
     * ad. While it is set, the back key cannot leave the game-over state.
     */
    private boolean _isAdShowing;

    private I18NBundle _myBundle;
    private Cell _sourceCell;
    private Cell _destinationCell;

    private Skin _skin;
    private Group _gameGroup;

    private final Board _board;
    private CellsManager _cellsManager;
    private SquareManager _squareManager;
    private PathManager _pathManager;

    /**
     * Three shadow sprites on row y 793, at x 296, 368 and 440, which are 72 apart like the board
     * columns. They are filled in by index 0 to 2.
     */
    private final Sprite[] _shadows;

    private final PointsLabel _pointsLabel;
    private final NextLabel _nextLabel;
    private final MenuLabel _menuLabel;
    private final ResetLabel _resetLabel;
    private final PointsText _pointsText;
    private final Button _mainMenuButton;
    private final Button _resetLevelButton;

    /**
     * Running score. It is the first field of the save string and is compared against the
     * achievement thresholds after each match.
     */
    private int _points;

    private PointsManager _pointsManager;

    private MatchManager _matchManager;

    private MessageBox _exitGameMessageGroup;
    private MessageBox _resetGameMessageGroup;
    private MessageBox _gameOverMessageGroup;

    /**
     * The resume flag chooses between restoring the stored save and starting a fresh game. Either
     * way the dialogs are built afterwards and added to the stage above the game group.
     */
    public CasualGameScreen(final LinesGame game, boolean resume) {
        super(game);

        _game.adsService.loadInterstitial();

        // Both adEnd and adUnavailable reveal the two game-over buttons that gameOver hides, and
        // both clear _isAdShowing. The player can therefore leave the game-over dialog only after
        // an ad has finished or failed to appear.
        _game.adsService.setAdListener(new IAdEventListener() {
            @Override
            public void adStart() {
                _isAdShowing = true;
            }

            @Override
            public void adEnd() {
                _gameOverMessageGroup.negativeShow();
                _gameOverMessageGroup.positiveShow();

                _isAdShowing = false;
            }

            @Override
            public void adUnavailable() {
                _gameOverMessageGroup.negativeShow();
                _gameOverMessageGroup.positiveShow();

                _isAdShowing = false;
            }
        });

        _game.analyticsService.logStartCasualGame();

        // The language tag is split on "-" or "_" into language and country. For example, "pt-BR"
        // gives Locale("pt", "BR") and "en" gives Locale("en"). "en-" splits to one part because
        // String.split drops trailing empty strings. A tag with three or more parts is passed
        // whole as the language.
        FileHandle baseFileHandle = Gdx.files.internal("i18n/casualgamescreen");
        Locale locale;

        if (_game.lang.contains("-")) {
            String[] splittedLanguage = _game.lang.split("-");

            if (splittedLanguage.length == 1) {
                locale = new Locale(splittedLanguage[0]);
            } else if (splittedLanguage.length == 2) {
                locale = new Locale(splittedLanguage[0], splittedLanguage[1]);
            } else {
                locale = new Locale(_game.lang);
            }
        } else if (_game.lang.contains("_")) {
            String[] splittedLanguage = _game.lang.split("_");

            if (splittedLanguage.length == 1) {
                locale = new Locale(splittedLanguage[0]);
            } else if (splittedLanguage.length == 2) {
                locale = new Locale(splittedLanguage[0], splittedLanguage[1]);
            } else {
                locale = new Locale(_game.lang);
            }
        } else {
            locale = new Locale(_game.lang);
        }

        _myBundle = I18NBundle.createBundle(baseFileHandle, locale);

        _skin = game.assets.get(Constants.ASSET_SKIN);

        _gameGroup = new Group();
        _gameGroup.setSize(Constants.GAME_SCREEN_WIDTH, Constants.GAME_SCREEN_HEIGHT);

        // scene2d draws children in the order they are added, so the board goes in first and every
        // later actor is drawn over it.
        _board = new Board(_skin);
        _gameGroup.addActor(_board);

        // The construction order follows the dependencies: CellsManager takes the SquareManager,
        // and PathManager takes the CellsManager.
        _squareManager = new SquareManager(_skin);
        _cellsManager = new CellsManager(_skin, _squareManager);
        _pathManager = new PathManager(_cellsManager);

        _shadows = new Sprite[Constants.NUM_ITEMS_TO_DRAW];
        _shadows[2] = new Sprite(_skin.getAtlas().findRegion("shadow"), new Vector2(440, 793));
        _shadows[2].setSize(91, 91);
        _shadows[1] = new Sprite(_skin.getAtlas().findRegion("shadow"), new Vector2(368, 793));
        _shadows[1].setSize(91, 91);
        _shadows[0] = new Sprite(_skin.getAtlas().findRegion("shadow"), new Vector2(296, 793));
        _shadows[0].setSize(91, 91);

        _gameGroup.addActor(_shadows[0]);
        _gameGroup.addActor(_shadows[1]);
        _gameGroup.addActor(_shadows[2]);

        _pointsLabel = new PointsLabel(_skin, _myBundle.get("PointsLabel"), _game.lang);
        _gameGroup.addActor(_pointsLabel);

        _nextLabel = new NextLabel(_skin, _myBundle.get("NextLabel"), _game.lang);
        _gameGroup.addActor(_nextLabel);

        _menuLabel = new MenuLabel(_skin, _myBundle.get("MenuLabel"), _game.lang);
        _gameGroup.addActor(_menuLabel);

        _resetLabel = new ResetLabel(_skin, _myBundle.get("ResetLabel"), _game.lang);
        _gameGroup.addActor(_resetLabel);

        _pointsText = new PointsText(_skin);
        _gameGroup.addActor(_pointsText);

        _mainMenuButton = new MenuButton(_skin);

        // Opens the exit dialog only when no other dialog is up, and records it as current so the
        // back key can close it.
        _mainMenuButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (!_isMessageBoxShowing) {
                    _isMessageBoxShowing = true;
                    _currentMessageBox = _exitGameMessageGroup;

                    _exitGameMessageGroup.show();
                }
            }
        });

        _gameGroup.addActor(_mainMenuButton);

        _resetLevelButton = new ResetButton(_skin);
        // A capture listener, so it runs in the capture phase before any listener on the button's
        // children. Otherwise it does the same as the menu button, but for the reset dialog.
        _resetLevelButton.addCaptureListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (!_isMessageBoxShowing) {
                    _isMessageBoxShowing = true;
                    _currentMessageBox = _resetGameMessageGroup;

                    _resetGameMessageGroup.show();
                }
            }
        });

        _gameGroup.addActor(_resetLevelButton);

        // The decoded save splits on ";" into fields. For example, "120;2;3;1;4;2:0:5;" gives
        // points 120, bonus 2, next sprites 3, 1 and 4, and one square with sprite 2 at row 0,
        // column 5. The trailing ";" adds no empty field.
        Preferences prefs = Gdx.app.getPreferences("Save");
        String save = prefs.getString("Casual", "");

        if (!save.equals("") && resume) {
            save = Base64Coder.decodeString(save);
            String[] linesSaved = save.split(";");

            if (linesSaved.length == 0) {
                return;
            }

            _points = Integer.parseInt(linesSaved[0]);

            _pointsText.reset(_points);

            int pointsBonus = Integer.parseInt(linesSaved[1]);
            _pointsManager = new PointsManager(pointsBonus);

            _matchManager = new MatchManager(_squareManager, _cellsManager, _pointsManager);

            // The three next-square ids come from fields 2 to 4. The board entries start at field
            // 5.
            int[] ids = new int[]{
                    Integer.parseInt(linesSaved[2]),
                    Integer.parseInt(linesSaved[3]),
                    Integer.parseInt(linesSaved[4])
            };

            _squareManager.setNextSquares(ids);

            // Cells must be positioned before the saved squares are placed, because each square's
            // position is read from its cell's getX and getY.
            createCells();

            for (int i = 5; i < linesSaved.length; i++) {
                String cellData = linesSaved[i];
                String[] cellParts = cellData.split(":");

                Square square = _squareManager.getSquare(Integer.parseInt(cellParts[0]));
                int cellRow = Integer.parseInt(cellParts[1]);
                int cellColumn = Integer.parseInt(cellParts[2]);

                // An entry for which getFreeCell returns null is skipped, and its square is never
                // added to the board.
                Cell cell = _cellsManager.getFreeCell(cellRow, cellColumn);

                if (cell != null) {
                    cell.square = square;
                    cell.square.setPosition(cell.getX() + Constants.SQUARE_OFFSET, cell.getY() + Constants.SQUARE_OFFSET);

                    _gameGroup.addActor(cell.square);

                    // Restored cells go through use just like cells filled during play, so
                    // saveGame and the empty-board check see them.
                    _cellsManager.use(cell);
                }
            }

            // A restored game shows its queued next squares here. A new game does the same through
            // showNextSquares.
            for (int i = 0; i < Constants.NUM_ITEMS_TO_DRAW; i++) {
                _gameGroup.addActor(_squareManager.getNextSquare(i));
            }
        } else {
            // A new game starts with bonus 0 and clears any stored save. It then builds the cells
            // before initSquares places the first squares, since placement reads cell positions.
            _pointsManager = new PointsManager(0);

            _matchManager = new MatchManager(_squareManager, _cellsManager, _pointsManager);

            resetSave();

            createCells();
            initSquares();
            showNextSquares();
        }

        // Leaving from the exit dialog discards the save, so the menu cannot resume this game.
        // Cancelling clears _isMessageBoxShowing only once the hide animation completes.
        _exitGameMessageGroup = new MessageBox(_skin, _game.lang)
                .setTitle(_myBundle.get("ExitMessageBoxTitle"))
                .setMessage(_myBundle.get("ExitMessageBoxText"))
                .setPositiveText(_myBundle.get("ExitMessageBoxPositive"))
                .setPositiveColor("red").setPositiveListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                resetSave();

                _game.analyticsService.logEndCasualGame();
                _game.setScreen(new MenuScreen(_game));
            }
        })
                .setNegativeText(_myBundle.get("ExitMessageBoxNegative"))
                .setNegativeColor("gray").setNegativeListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                _exitGameMessageGroup.hide(new ICompleteListener() {
                    @Override
                    public void complete() {
                        _isMessageBoxShowing = false;
                    }
                });
            }
        });

        // Confirming a reset builds a new screen with resume false, and that constructor calls
        // resetSave.
        _resetGameMessageGroup = new MessageBox(_skin, _game.lang)
                .setTitle(_myBundle.get("ResetMessageBoxTitle"))
                .setMessage(_myBundle.get("ResetMessageBoxText"))
                .setPositiveText(_myBundle.get("ResetMessageBoxPositive")).setPositiveListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                _game.analyticsService.logEndCasualGame();
                _game.setScreen(new CasualGameScreen(_game, false));
            }
        }).setPositiveColor("red")
                .setNegativeText(_myBundle.get("ResetMessageBoxNegative"))
                .setNegativeColor("gray").setNegativeListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                _resetGameMessageGroup.hide(new ICompleteListener() {
                    @Override
                    public void complete() {
                        _isMessageBoxShowing = false;
                    }
                });
            }
        });

        // Both game-over buttons discard the save. One starts a new game and the other returns to
        // the menu. gameOver hides both buttons until the ad listener shows them again.
        _gameOverMessageGroup = new MessageBox(_skin, _game.lang)
                .setTitle(_myBundle.get("GameOverMessageBoxTitle"))
                .setPositiveColor("green")
                .setPositiveText(_myBundle.get("GameOverMessageBoxPositive"))
                .setPositiveListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        resetSave();

                        _game.setScreen(new CasualGameScreen(_game, false));
                    }
                })
                .setMessageSize(1.2f)
                .setNegativeColor("gray")
                .setNegativeText(_myBundle.get("GameOverMessageBoxNegative"))
                .setNegativeListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        resetSave();

                        _game.analyticsService.logEndCasualGame();
                        _game.setScreen(new MenuScreen(_game));
                    }
                });

        // The dialogs are added after the game group, so they are drawn over it.
        _game.stage.addActor(_gameGroup);

        _game.stage.addActor(_exitGameMessageGroup);
        _game.stage.addActor(_resetGameMessageGroup);
        _game.stage.addActor(_gameOverMessageGroup);

        Gdx.input.setCatchBackKey(true);
        // The stage gets each event first; the adapter then handles the back and escape keys.
        // keyDown returns true for every key, so it reports each key as handled.
        Gdx.input.setInputProcessor(new InputMultiplexer(_game.stage, new InputAdapter() {
            @Override
            public boolean keyDown(int keycode) {
                // Back or escape first hides a visible interstitial, then closes the current
                // dialog. With no current dialog, which is the game-over state, it leaves to the
                // menu once no ad is showing. With no dialog up, it opens the exit dialog.
                if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) {
                    if (_game.adsService.isInterstitialVisible()) {
                        _game.adsService.hideInterstitial();
                    } else if (_isMessageBoxShowing) {
                        if (_currentMessageBox != null) {
                            _currentMessageBox.hide(new ICompleteListener() {
                                @Override
                                public void complete() {
                                    _currentMessageBox = null;
                                    _isMessageBoxShowing = false;
                                }
                            });
                        } else {
                            if (_isGameOver && !_isAdShowing) {
                                resetSave();

                                _game.analyticsService.logEndCasualGame();
                                _game.setScreen(new MenuScreen(_game));
                            }
                        }
                    } else {
                        _isMessageBoxShowing = true;
                        _currentMessageBox = _exitGameMessageGroup;

                        _exitGameMessageGroup.show();
                    }
                }

                // The S key writes a save at once, through the same saveGame that pause uses.
                if (keycode == Input.Keys.S) {
                    saveGame();
                }

                return true;
            }
        }));
    }

    @Override
    public void pause() {
        // After gameOver the save has already been removed, so nothing is written for a finished
        // game.
        if (!_isGameOver) {
            saveGame();
        }
    }

    // Save format: points;bonus;next1;next2;next3;sprite:row:column;...
    private void saveGame() {
        // During a move the source cell's square is already null, but free(_sourceCell) has not
        // run yet, so the used-cell loop would reach a cell with no square.
        if (!isMoving) {
            StringBuilder builder = new StringBuilder();

            builder.append(_points);
            builder.append(";");

            builder.append(_pointsManager.getBonus());
            builder.append(";");

            for (int i = 0; i < Constants.NUM_ITEMS_TO_DRAW; i++) {
                Square square = _squareManager.getNextSquare(i);

                builder.append(square.sprite);
                builder.append(";");
            }

            // Each occupied cell adds a "sprite:row:column;" entry, the form the constructor
            // parses from field 5 onward.
            for (Cell cell : _cellsManager.getUsedCells()) {
                builder.append(cell.square.sprite);
                builder.append(":");
                builder.append(cell.row);
                builder.append(":");
                builder.append(cell.column);
                builder.append(";");
            }

            String data = Base64Coder.encodeString(builder.toString());

            Preferences prefs = Gdx.app.getPreferences("Save");

            prefs.putString("Casual", data);

            // flush writes the preferences to storage, so the save survives the app being closed
            // after a pause.
            prefs.flush();
        }
    }

    @Override
    public void show() {
        super.show();

        // The last-played date is recorded each time this screen is shown.
        _game.lastPlayedService.saveLastPlayedDate();
    }

    @Override
    public void resume() {
        // A finished game keeps its dialog, reset to the origin, and a move still running keeps
        // the screen as it is. Otherwise the game is saved again, since `pause` saves nothing
        // during a move that may have ended since, and the screen is rebuilt from that save.
        if (_isGameOver) {
            _gameOverMessageGroup.setPosition(0, 0);
        } else if (!isMoving) {
            saveGame();
            _game.analyticsService.logEndCasualGame();
            _game.setScreen(new CasualGameScreen(_game, true));
        }
    }

    @Override
    public void dispose() {
        super.dispose();

        // Every way of leaving this screen passes through dispose, so the end of the casual game
        // is logged here as well.
        _game.analyticsService.logEndCasualGame();
    }

    private void showNextSquares() {
        for (Square square : _squareManager.getNextSquares()) {
            _gameGroup.addActor(square);
        }
    }

    /**
     * Returns at most NUM_ITEMS_TO_DRAW random free cells and marks each one used. With 2 free
     * cells and 3 to draw, it returns 2; with a full board, it returns an empty array. Callers
     * pair drawn cell i with next square i.
     */
    private Array<Cell> drawCells() {
        int drawCells = Constants.NUM_ITEMS_TO_DRAW;

        if (_cellsManager.getNumFreeCells() <= Constants.NUM_ITEMS_TO_DRAW) {
            drawCells = _cellsManager.getNumFreeCells();
        }

        Array<Cell> cells = new Array<Cell>();

        for (int i = 0; i < drawCells; i++) {
            Cell cell = _cellsManager.getRandomFreeCell();
            _cellsManager.use(cell);
            cells.add(cell);
        }

        return cells;
    }

    /**
     * Places each current next square on its own random free cell, marks that cell used and adds
     * the square to the group.
     */
    private void initSquares() {
        for (Square square : _squareManager.getNextSquares()) {
            Cell cell = _cellsManager.getRandomFreeCell();
            _cellsManager.use(cell);

            cell.square = square;
            cell.square.setPosition(cell.getX() + Constants.SQUARE_OFFSET, cell.getY() + Constants.SQUARE_OFFSET);

            _gameGroup.addActor(cell.square);
        }
    }

    /**
     * The first cell sits at the board position plus the inner offset (32, 60) plus CELL_OFFSET.
     * Columns step 72 px in x and rows step 65 px in y, and x resets at each row. For example,
     * cell (1, 2) lands 144 px right of and 65 px above cell (0, 0).
     */
    private void createCells() {
        Vector2 innerBoard = new Vector2(32f, 60f);

        float x = Constants.BOARD_POSITION.x + innerBoard.x + Constants.CELL_OFFSET;
        float y = Constants.BOARD_POSITION.y + innerBoard.y + Constants.CELL_OFFSET;

        for (int row = 0; row < Constants.BOARD_ROWS; row++) {
            for (int column = 0; column < Constants.BOARD_COLUMNS; column++) {
                Cell cell = _cellsManager.getCell(row, column);
                cell.setPosition(x, y);
                cell.addListener(_cellInputListener);

                _gameGroup.addActor(cell);

                x += 72;
            }

            x = Constants.BOARD_POSITION.x + innerBoard.x + Constants.CELL_OFFSET;
            y += 65;
        }
    }

    /**
     * The square is moved from source to destination in the model at once, and then animated along
     * the path. Here the fields equal the parameters, because the click listener passes
     * _sourceCell and _destinationCell.
     */
    private void moveSquare(final Cell sourceCell, final Cell destinationCell, Array<Cell> path) {
        isMoving = true;

        sourceCell.square.deselect();

        _destinationCell.square = sourceCell.square;
        _sourceCell.square = null;

        Array<Action> moveActions = new Array<Action>();

        // The start delay grows with the path length. A 10-cell path waits 0.1 × (10 / 5) + 0.1 =
        // 0.3 s, then takes 0.1 s per step, for 1.3 s in all.
        moveActions.add(Actions.delay((0.1f * (path.size / 5f)) + 0.1f));

        for (int i = 0; i < path.size; i++) {
            Cell cell = path.get(i);
            cell.mark(i, path.size);
            moveActions.add(Actions.moveTo(cell.getX() + Constants.SQUARE_OFFSET, cell.getY() + Constants.SQUARE_OFFSET, 0.1f));
        }

        // Runs once the square reaches the destination. It updates which cells are used, clears
        // the selection, and checks for a match around the destination cell.
        moveActions.add(Actions.after(new Action() {
            @Override
            public boolean act(float delta) {
                _cellsManager.use(_destinationCell);
                _cellsManager.free(_sourceCell);

                _sourceCell = null;
                _destinationCell = null;

                final MatchManager.Match match = _matchManager.findMatch(destinationCell);

                if (match == null) {
                    if (_debug) {
                        isMoving = false;
                    } else {
                        // With no match, each drawn cell receives next square i, and all of them
                        // fly for 0.3 s. The earlier squares clear isMoving when they arrive. The
                        // last one shows the new next squares and ends the game if no free cell
                        // remains.
                        Array<Cell> drawnCells = drawCells();

                        if (drawnCells.size > 0) {
                            for (int i = 0; i < drawnCells.size; i++) {
                                Square square = _squareManager.getNextSquare(i);
                                Cell cell = drawnCells.get(i);
                                cell.square = square;

                                if (i == drawnCells.size - 1) {
                                    square.addAction(Actions.sequence(Actions.moveTo(cell.getX() + Constants.SQUARE_OFFSET, cell.getY() + Constants.SQUARE_OFFSET, 0.3f), Actions.after(new Action() {
                                        @Override
                                        public boolean act(float delta) {
                                            showNextSquares();

                                            if (_cellsManager.getNumFreeCells() == 0) {
                                                isMoving = false;
                                                gameOver();
                                            }

                                            return true;
                                        }
                                    })));
                                } else {
                                    square.addAction(Actions.sequence(Actions.moveTo(cell.getX() + Constants.SQUARE_OFFSET, cell.getY() + Constants.SQUARE_OFFSET, 0.3f), Actions.after(new Action() {
                                        @Override
                                        public boolean act(float delta) {
                                            isMoving = false;

                                            return true;
                                        }
                                    })));
                                }
                            }
                        } else {
                            // No free cell was left to draw into, so the game ends right away.
                            isMoving = false;
                            gameOver();
                        }
                    }
                } else {
                    // Once the match is removed, its points are added and its cell count goes to
                    // the game service's progress counter.
                    match.remove(new ICompleteListener() {
                        @Override
                        public void complete() {
                            isMoving = false;

                            _points += match.getPoints();

                            _pointsText.setPoints(_points);

                            _game.gameServices.progressRemoveNSquaresInCasualMode(match.getNumCells());

                            // Clearing the whole board adds 1000 points, sets isMoving again and
                            // refills the board with the same draw sequence as a move without a
                            // match.
                            if (_cellsManager.getUsedCells().size == 0) {
                                _points += 1000;
                                _pointsText.setPoints(_points);

                                isMoving = true;

                                Array<Cell> drawnCells = drawCells();

                                if (drawnCells.size > 0) {
                                    for (int i = 0; i < drawnCells.size; i++) {
                                        Square square = _squareManager.getNextSquare(i);
                                        Cell cell = drawnCells.get(i);
                                        cell.square = square;

                                        if (i == drawnCells.size - 1) {
                                            square.addAction(Actions.sequence(Actions.moveTo(cell.getX() + Constants.SQUARE_OFFSET, cell.getY() + Constants.SQUARE_OFFSET, 0.3f), Actions.after(new Action() {
                                                @Override
                                                public boolean act(float delta) {
                                                    showNextSquares();

                                                    if (_cellsManager.getNumFreeCells() == 0) {
                                                        isMoving = false;
                                                        gameOver();
                                                    }

                                                    return true;
                                                }
                                            })));
                                        } else {
                                            square.addAction(Actions.sequence(Actions.moveTo(cell.getX() + Constants.SQUARE_OFFSET, cell.getY() + Constants.SQUARE_OFFSET, 0.3f), Actions.after(new Action() {
                                                @Override
                                                public boolean act(float delta) {
                                                    isMoving = false;

                                                    return true;
                                                }
                                            })));
                                        }
                                    }
                                }
                            }

                            // Each threshold is checked after every match. For example, going from
                            // 480 to 520 points calls the unlocks for 100 and 500, and those for
                            // lower thresholds are called again on later matches.
                            if (_points >= 100) {
                                _game.gameServices.unlockGet100PointsInCasualMode();
                            }

                            if (_points >= 500) {
                                _game.gameServices.unlockGet500PointsInCasualMode();
                            }

                            if (_points >= 1000) {
                                _game.gameServices.unlockGet1000PointsInCasualMode();
                            }

                            if (_points >= 5000) {
                                _game.gameServices.unlockGet5000PointsInCasualMode();
                            }

                            if (_points >= 10000) {
                                _game.gameServices.unlockGet10000PointsInCasualMode();
                            }
                        }
                    });
                }

                return true;
            }
        }));

        // The sequence goes on the square that is now stored in the destination cell, which is the
        // square that started the move.
        _destinationCell.square.addAction(Actions.sequence(moveActions.toArray(Action.class)));
    }

    /**
     * Opens the game-over dialog with its buttons hidden. It leaves _currentMessageBox null, so
     * the back key uses its game-over branch. Once the dialog is shown, the interstitial is
     * requested.
     */
    private void gameOver() {
        _game.gameServices.progressPlayNTimes(1);

        _isMessageBoxShowing = true;
        _currentMessageBox = null;

        _gameOverMessageGroup.positiveHide();
        _gameOverMessageGroup.negativeHide();

        // The score is appended to the localized text through PointsText.formatPoints.
        _gameOverMessageGroup.setMessage(_myBundle.get("GameOverMessageBoxText") + PointsText.formatPoints(_points));

        _gameOverMessageGroup.show(new ICompleteListener() {
            @Override
            public void complete() {
                _game.analyticsService.logEndCasualGame();

                // Set before the call, since an ad service that answers at once clears it inside.
                _isAdShowing = true;
                _game.adsService.showInterstitial();
            }
        });

        _game.gameServices.submitCasualScore(_points);

        _isGameOver = true;

        // A save from an earlier pause must not bring the finished game back.
        resetSave();
    }

    /**
     * Removing the key makes the constructor read the default "" and start a fresh game even when
     * resume is true.
     */
    private void resetSave() {
        Preferences prefs = Gdx.app.getPreferences("Save");

        prefs.remove("Casual");

        prefs.flush();
    }
}
