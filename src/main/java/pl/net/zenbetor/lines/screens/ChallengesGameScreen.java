/*
 * Runs the challenges game mode: the player moves a square along a path found by PathManager, then
 * MatchManager checks first for a match of the current challenge and then for an ordinary match,
 * and when neither is found new squares are drawn onto random free cells. The constructor either
 * starts a fresh game or rebuilds the board, points, preview squares and challenge from a Base64
 * string in the "Save" preferences, and saveGame writes the same layout back. The flags isMoving
 * and _isMessageBoxShowing are shared by the cell listener, the buttons, the back key and the
 * animation callbacks, and they gate input: cell clicks are ignored while either is set. Game over
 * shows a box, then an interstitial ad, and deletes the save.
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
import pl.net.zenbetor.lines.actors.ChallengeLabel;
import pl.net.zenbetor.lines.actors.ChallengeMessageBox;
import pl.net.zenbetor.lines.actors.CurrentChallengeButton;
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
import pl.net.zenbetor.lines.managers.ChallengesManager;
import pl.net.zenbetor.lines.managers.MatchManager;
import pl.net.zenbetor.lines.managers.PathManager;
import pl.net.zenbetor.lines.managers.PointsManager;
import pl.net.zenbetor.lines.managers.SquareManager;
import pl.net.zenbetor.lines.models.ICompleteListener;
import pl.net.zenbetor.lines.models.MatchChallengePair;
import pl.net.zenbetor.lines.services.IAdEventListener;

public class ChallengesGameScreen extends LinesScreen
{
	/**
	 * Localized strings from the i18n/challengesgamescreen bundle, for the locale derived from the
	 * game's language code.
	 */
	private final I18NBundle _myBundle;
	private final Skin _skin;

	// Actors
	private Group _gameGroup;
	private final Board _board;
	private SquareManager _squareManager;
	private CellsManager _cellsManager;
	private PathManager _pathManager;
	/**
	 * Three shadow sprites under the preview squares, filled at indexes 0 to 2; the array length
	 * is NUM_ITEMS_TO_DRAW.
	 */
	private final Sprite[] _shadows;
	private final PointsLabel _pointsLabel;
	private final NextLabel _nextLabel;
	private final MenuLabel _menuLabel;
	private final ChallengeLabel _challengeLabel;
	private final ResetLabel _resetLabel;
	private final PointsText _pointsText;
	private final Button _mainMenuButton;
	private final CurrentChallengeButton _currentChallengeButton;
	private final Button _resetLevelButton;
	private ChallengesManager _challengesManager;
	private ChallengeMessageBox _challengesMessageBox;
	/**
	 * Running score, added to after each match removal and shown through _pointsText; it is
	 * written as the first save field.
	 */
	private int _points;
	private PointsManager _pointsManager;
	private MatchManager _matchManager;
	private MessageBox _exitGameMessageGroup;
	private MessageBox _resetGameMessageGroup;
	private MessageBox _gameOverMessageGroup;

	//Selects stuff
	private Cell _sourceCell;
	/**
	 * Source holds the cell of the selected square, and destination holds the empty cell clicked
	 * after it; a move's animation clears both when it ends.
	 */
	private Cell _destinationCell;
	/**
	 * Set from the start of a move until its removal or draw callbacks report back; cell clicks
	 * and saveGame do nothing while it is set.
	 */
	private boolean isMoving;

	// Message box stuff
	private boolean _isGameOver;
	/**
	 * Set while a message box is open or still opening; cell clicks, the three buttons and the
	 * back key all check it.
	 */
	private boolean _isMessageBoxShowing;
	/**
	 * The box that the back key closes. It is null for the challenge and game-over boxes, where
	 * back either does nothing or, after game over, leaves to the menu.
	 */
	private MessageBox _currentMessageBox;
	/**
	 * Set from the moment the interstitial is requested until the ad listener reports that it
	 * ended or was unavailable; while it is set, back cannot leave after game over.
	 */
	private boolean _isAdShowing;

	// Debug mode: skips drawing new squares after a move
	private boolean _debug = false;

	/**
	 * One listener is shared by every cell. Clicking a square makes its cell the source and
	 * selects it, deselecting the previous square; clicking an empty cell makes it the destination
	 * when a source exists. Once both are set a path is searched, and a move starts only for a
	 * non-empty path; otherwise both stay set, so another empty-cell click retries with a new
	 * destination.
	 */
	private InputListener _cellInputListener = new ClickListener()
	{
		public void clicked(InputEvent event, float x, float y)
		{
			if (!isMoving && !_isMessageBoxShowing)
			{
				Cell cell = (Cell) event.getTarget();

				if (cell.square != null)
				{
					if (_sourceCell != null && _sourceCell.square != null)
					{
						// Clicking the square that is already selected changes nothing.
						if (_sourceCell.square == cell.square)
						{
							return;
						}
						else
						{
							_sourceCell.square.deselect();
						}
					}

					_sourceCell = cell;
					// A new source drops any destination picked for the previous source.
					_destinationCell = null;
					
					if (_sourceCell != null && _sourceCell.square != null)
					{
						_sourceCell.square.select();
					}
				}
				else
				{
					// An empty cell clicked with no source is still highlighted by select but is
					// not remembered.
					if (_sourceCell != null)
					{
						_destinationCell = cell;
					}
					
					cell.select();
				}
				
				if (_sourceCell != null && _destinationCell != null)
				{
					Array<Cell> path = _pathManager.findPath(_sourceCell, _destinationCell);
					if (path != null && path.size != 0)
					{
						// moveSquare walks the path in array order, so this reversal sets the
						// direction in which the square travels.
						path.reverse();
						moveSquare(_sourceCell, _destinationCell, path);
					}
				}
			}
		}
	};

	/**
	 * When resume is true and a save is stored, that save is restored; otherwise any save is
	 * deleted and a new game starts with a random challenge.
	 */
	public ChallengesGameScreen(LinesGame game, boolean resume) 
	{
		super(game);
		
		// Init ad service
		_game.adsService.loadInterstitial();
		
		// gameOver hides the game-over box's buttons, and both adEnd and adUnavailable bring them
		// back, so the player chooses only after the ad is done.
		_game.adsService.setAdListener(new IAdEventListener()
		{
			@Override
			public void adStart()
			{
				_isAdShowing = true;
			}

			@Override
			public void adEnd()
			{
				_gameOverMessageGroup.negativeShow();
				_gameOverMessageGroup.positiveShow();
				
				_isAdShowing = false;
			}

			@Override
			public void adUnavailable()
			{
				_gameOverMessageGroup.negativeShow();
				_gameOverMessageGroup.positiveShow();
				
				_isAdShowing = false;
			}
		});
		
		_game.analyticsService.logStartChallengesGame();
		
		// Init i18n bundle
		FileHandle baseFileHandle = Gdx.files.internal("i18n/challengesgamescreen");
		Locale locale;
		// The language code is split on '-' or '_' into language and country. "pt-BR" gives
		// Locale("pt", "BR"). "en-" splits to just ["en"] because split drops trailing empty
		// strings. A code with three parts, such as "zh-Hant-TW", is passed whole.
		if (_game.lang.contains("-"))
		{
			String[] langparts = _game.lang.split("-");
			
			if (langparts.length == 1)
			{
				locale = new Locale(langparts[0]);
			}
			else if (langparts.length == 2)
			{
				locale = new Locale(langparts[0], langparts[1]);
			}
			else
			{
				locale = new Locale(_game.lang);
			}
		}
		else if (_game.lang.contains("_"))
		{
			String[] langparts = _game.lang.split("_");

			if (langparts.length == 1)
			{
				locale = new Locale(langparts[0]);
			}
			else if (langparts.length == 2)
			{
				locale = new Locale(langparts[0], langparts[1]);
			}
			else
			{
				locale = new Locale(_game.lang);
			}
		}
		else
		{
			locale = new Locale(_game.lang);
		}
		
		_myBundle = I18NBundle.createBundle(baseFileHandle, locale);
		_skin = game.assets.get(Constants.ASSET_SKIN);
		_gameGroup = new Group();
		_gameGroup.setSize(Constants.GAME_SCREEN_WIDTH, Constants.GAME_SCREEN_HEIGHT);

		// Add Board
		_board = new Board(_skin);
		_gameGroup.addActor(_board);

		// Initialize managers
		_squareManager = new SquareManager(_skin);
		_cellsManager = new CellsManager(_skin, _squareManager);
		_pathManager = new PathManager(_cellsManager);

		// Add shadows
		_shadows = new Sprite[Constants.NUM_ITEMS_TO_DRAW];

		// The shadows sit 72 units apart at x 296, 368 and 440, which is the same step as the
		// board columns.
		_shadows[2] = new Sprite(_skin.getAtlas().findRegion("shadow"), new Vector2(440f, 793f));
		_shadows[2].setSize(91f, 91f);
		
		_shadows[1] = new Sprite(_skin.getAtlas().findRegion("shadow"), new Vector2(368f, 793f));
		_shadows[1].setSize(91f, 91f);
		
		_shadows[0] = new Sprite(_skin.getAtlas().findRegion("shadow"), new Vector2(296f, 793f));
		_shadows[0].setSize(91f, 91f);
		
		_gameGroup.addActor(_shadows[0]);
		_gameGroup.addActor(_shadows[1]);
		_gameGroup.addActor(_shadows[2]);

		// Add labels
		_pointsLabel = new PointsLabel(_skin, _myBundle.get("PointsLabel"), _game.lang);
		_gameGroup.addActor(_pointsLabel);
		_nextLabel = new NextLabel(_skin, _myBundle.get("NextLabel"), _game.lang);
		_gameGroup.addActor(_nextLabel);
		_menuLabel = new MenuLabel(_skin, _myBundle.get("MenuLabel"), _game.lang);
		_gameGroup.addActor(_menuLabel);
		_challengeLabel = new ChallengeLabel(_skin, _myBundle.get("ChallengeLabel"), _game.lang);
		_gameGroup.addActor(_challengeLabel);
		_resetLabel = new ResetLabel(_skin, _myBundle.get("ResetLabel"), _game.lang);
		_gameGroup.addActor(_resetLabel);

		// Add label informations
		_pointsText = new PointsText(_skin);
		_gameGroup.addActor(_pointsText);
		
		// Add Menu button
		_mainMenuButton = new MenuButton(_skin); 
		_mainMenuButton.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				if (!_isMessageBoxShowing)
				{
					_isMessageBoxShowing = true;
					
					_currentMessageBox = _exitGameMessageGroup;
					_exitGameMessageGroup.show();
				}
			}
		});
		_gameGroup.addActor(_mainMenuButton);

		// create current challenge button
		_currentChallengeButton = new CurrentChallengeButton(_skin);
		// A capture listener sees the click before the button's own listeners. Opening the
		// challenge box leaves _currentMessageBox null, so the back key does not close this box.
		_currentChallengeButton.addCaptureListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				if (!_isMessageBoxShowing)
				{
					_isMessageBoxShowing = true;
					_currentMessageBox = null;
					_challengesMessageBox.show(new ICompleteListener()
					{
						@Override
						public void complete()
						{
							_isMessageBoxShowing = false;
						}
					});
				}
			}
		});
		_gameGroup.addActor(_currentChallengeButton);
        
        // Add reset level button
        _resetLevelButton = new ResetButton(_skin);
        _resetLevelButton.addCaptureListener(new ClickListener() 
        {
        	public void clicked(InputEvent event, float x, float y) 
        	{
        		if (!_isMessageBoxShowing)
				{
	        		_isMessageBoxShowing = true;
	        		_currentMessageBox = _resetGameMessageGroup;
					_resetGameMessageGroup.show();
				}
        	}
        });
        _gameGroup.addActor(_resetLevelButton);
		
		// Init challenges
		_challengesManager = new ChallengesManager(_skin, _squareManager);
		_challengesMessageBox = new ChallengeMessageBox(_skin, _myBundle.get("ChallengeMessageBoxTitle"));
				
		// Restore saved game or make first draw
		Preferences prefs = Gdx.app.getPreferences("Save");
		String input = prefs.getString("Challenges", "");
		if (input.equals("") || !resume)
		{
			_pointsManager = new PointsManager(0);
			_matchManager = new MatchManager(_squareManager, _cellsManager, _pointsManager);
			
			// Deleting the earlier save means a later resume cannot bring back the abandoned game.
			resetSave();
			
			createCells();
			
			// initSquares puts the current preview squares straight onto random cells as the
			// opening draw, and then showNextSquares adds the preview squares to the group.
			initSquares();
			showNextSquares();
		}
		else
		{
			// After decoding, the fields are: points; bonus; challenge index; challenge sprite;
			// three preview sprites; then one sprite:row:column entry per occupied cell. For
			// "120;2;3;1;0;4;2;5:3:6;" the score is 120, the bonus 2, challenge 3 with sprite 1,
			// the previews 0, 4 and 2, and one square of sprite 5 at row 3, column 6. split drops
			// the trailing empty token.
			input = Base64Coder.decodeString(input);
			String[] save = input.split(";");
			
			if (save.length == 0)
			{
				return;
			}

			_points = Integer.parseInt(save[0]);
			_pointsText.reset(_points);
			
			int bonus = Integer.parseInt(save[1]);
			_pointsManager = new PointsManager(bonus);
			
			_matchManager = new MatchManager(_squareManager, _cellsManager, _pointsManager);

			int challengeIndex = Integer.parseInt(save[2]);
			int sprite = Integer.parseInt(save[3]);
			// The challenge is rebuilt from its saved index and sprite and set up as
			// showNextChallenge does it, but no challenge box is shown on resume.
			MatchChallengePair pair = _challengesManager.getChallengeByIndex(challengeIndex, sprite);
			_matchManager.setCurrentChallengeMatcher(pair.matcher);
			_challengesMessageBox.setChallenge(pair.challenge);
			pair.matcher.setMatchColor(sprite);
			_matchManager.excludeInCommon(sprite);
            _currentChallengeButton.setImage(pair.challenge.icon);
			_currentChallengeButton.setColor(_skin.getColor(_squareManager.getColorName(sprite)));
     
			int[] nextSquares = new int[Constants.NUM_ITEMS_TO_DRAW];
			nextSquares[0] = Integer.parseInt(save[4]);
			nextSquares[1] = Integer.parseInt(save[5]);
			nextSquares[2] = Integer.parseInt(save[6]);
			_squareManager.setNextSquares(nextSquares);
			
			// Cells are created before the saved squares are placed, because placement looks cells
			// up by row and column.
			createCells();
			
			for (int i = 7; i < save.length; i++)
			{
				String[] cellData = save[i].split(":");

				Square square = _squareManager.getSquare(Integer.parseInt(cellData[0]));
				int row = Integer.parseInt(cellData[1]);
				int column = Integer.parseInt(cellData[2]);
				
				// When this returns null the entry is skipped and its square is not placed.
				Cell cell = _cellsManager.getFreeCell(row, column);
				
				if (cell != null)
				{
					cell.square = square;
					cell.square.setPosition(cell.getX() + Constants.SQUARE_OFFSET, cell.getY() + Constants.SQUARE_OFFSET);
					_gameGroup.addActor(cell.square);
					
					_cellsManager.use(cell);
				}
			}
			
			// Add next squares
			for (int i = 0; i < Constants.NUM_ITEMS_TO_DRAW; i++)
			{
				// The preview squares are added to the group here, as showNextSquares does in the
				// fresh path.
				_gameGroup.addActor(_squareManager.getNextSquare(i));
			}
		}

		// Create Messagebox
		_exitGameMessageGroup = new MessageBox(_skin, _game.lang)
			.setTitle(_myBundle.get("ExitMessageBoxTitle"))
			.setMessage(_myBundle.get("ExitMessageBoxText"))
			.setPositiveText(_myBundle.get("ExitMessageBoxPositive"))
			.setPositiveColor("red")
			.setPositiveListener(new ClickListener()
			{
				@Override
				public void clicked(InputEvent event, float x, float y)
				{
					// Leaving through the exit box deletes the save, so this game cannot be
					// resumed later.
					resetSave();
					
					_game.analyticsService.logEndChallengesGame();
					_game.setScreen(new MenuScreen(_game));
				}
			})
			.setNegativeText(_myBundle.get("ExitMessageBoxNegative"))
			.setNegativeColor("gray")
			.setNegativeListener(new ClickListener()
			{
				@Override
				public void clicked(InputEvent event, float x, float y)
				{
					// Hiding is animated, and the flag is cleared only when hiding completes, so
					// clicks stay blocked until then.
					_exitGameMessageGroup.hide(new ICompleteListener()
					{
						@Override
						public void complete()
						{
							_isMessageBoxShowing = false;	
						}
					});
				}
			});

		_resetGameMessageGroup = new MessageBox(_skin, _game.lang)
			.setTitle(_myBundle.get("ResetMessageBoxTitle"))
			.setMessage(_myBundle.get("ResetMessageBoxText"))
			.setPositiveText(_myBundle.get("ResetMessageBoxPositive"))
			.setPositiveListener(new ClickListener()
			{
				@Override
				public void clicked(InputEvent event, float x, float y)
				{
					_game.analyticsService.logEndChallengesGame();
					// Reset builds a new screen with resume false, and that constructor deletes
					// the save.
					_game.setScreen(new ChallengesGameScreen(_game, false));
				}
			})
			.setPositiveColor("red")
			.setNegativeText(_myBundle.get("ResetMessageBoxNegative"))
			.setNegativeColor("gray")
			.setNegativeListener(new ClickListener()
			{
				@Override
				public void clicked(InputEvent event, float x, float y)
				{
					_resetGameMessageGroup.hide(new ICompleteListener()
					{
						@Override
						public void complete()
						{
							_isMessageBoxShowing = false;
						}
					});
				}
			});
		
		// gameOver sets this box's message with the final score; its buttons stay hidden until the
		// ad listener shows them.
		_gameOverMessageGroup = new MessageBox(_skin, _game.lang)
			.setTitle(_myBundle.get("GameOverMessageBoxTitle"))
			.setPositiveColor("green")
			.setPositiveText(_myBundle.get("GameOverMessageBoxPositive"))
			.setPositiveListener(new ClickListener()
			{
				@Override
				public void clicked(InputEvent event, float x, float y)
				{
					// Restart game
					resetSave();
					// gameOver has already called resetSave, and the new screen with resume false
					// deletes the save as well.
					_game.setScreen(new ChallengesGameScreen(_game, false));
				}
			})
			.setMessageSize(1.2f)
			.setNegativeColor("gray")
			.setNegativeText(_myBundle.get("GameOverMessageBoxNegative"))
			.setNegativeListener(new ClickListener()
			{
				@Override
				public void clicked(InputEvent event, float x, float y)
				{
					resetSave();
					
					// Back to menu
					_game.analyticsService.logEndChallengesGame();
					_game.setScreen(new MenuScreen(_game));
				}
			});

		// add actors to game
		_game.stage.addActor(_gameGroup);
		// The message boxes are added after the game group, so they are drawn above the board.
		_game.stage.addActor(_exitGameMessageGroup);
		_game.stage.addActor(_resetGameMessageGroup);
		_game.stage.addActor(_gameOverMessageGroup);
		_game.stage.addActor(_challengesMessageBox);
		
		// Back click
		Gdx.input.setCatchBackKey(true);
		// The stage gets input first, and keys it does not handle reach this adapter. The adapter
		// returns true for every key that reaches it.
		Gdx.input.setInputProcessor(new InputMultiplexer(_game.stage, new InputAdapter()
		{
			@Override
			public boolean keyDown(int keycode)
			{
				if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE)
				{
					// While an interstitial is visible, back only hides the ad.
					if (_game.adsService.isInterstitialVisible())
					{
						_game.adsService.hideInterstitial();
					}
					else
					{
						if (_isMessageBoxShowing)
						{
							if (_currentMessageBox != null)
							{
								// Only the exit and reset boxes are closed here; the current box
								// and the flag are cleared after the hide animation completes.
								_currentMessageBox.hide(new ICompleteListener()
								{
									@Override
									public void complete()
									{
										_currentMessageBox = null;
										_isMessageBoxShowing = false;
									}
								});	
							}
							else
							{
								// With no current box, back leaves only after game over and once
								// no ad is showing; otherwise it is ignored.
								if (_isGameOver && !_isAdShowing)
								{
									resetSave();
									
									_game.analyticsService.logEndChallengesGame();
									_game.setScreen(new MenuScreen(_game));
								}
							}
						}
						else
						{
							// Back with no box open does what the menu button does.
							_isMessageBoxShowing = true;
							
							_currentMessageBox = _exitGameMessageGroup;
							_exitGameMessageGroup.show();
						}
					}
				}
				
				// Save game
				if (keycode == Input.Keys.S)
				{
					// S saves on demand, under the same isMoving check that saveGame applies for
					// pause.
					saveGame();
				}
				
				return true;
			}
		}));
		
		// A resumed game has already restored its challenge, so only a fresh game draws one. This
		// runs after the message boxes and the input processor exist.
		if (input.equals("") || !resume)
		{
			showNextChallenge();
		}
	}
	
	@Override
	public void pause()
	{
		// gameOver has already deleted the save, so a finished game is not written back.
		if (!_isGameOver)
		{
			saveGame();
		}
	}
	
	@Override
	public void show()
	{
		super.show();
		
        // The play date is recorded each time the screen is shown.
        _game.lastPlayedService.saveLastPlayedDate();
	}
	
	private void saveGame()
	{
		// During a move the source cell is still in the used list while its square is already
		// null, and the destination is not in the list yet. Saving is therefore skipped until the
		// move settles.
		if (!isMoving)
		{
			StringBuilder save = new StringBuilder();
			save.append(_points);
			save.append(";");
			save.append(_pointsManager.getBonus());
			
			// Current challenge
			save.append(";");
			save.append(_challengesManager.getCurrentChallengeIndex());
			save.append(";");
			save.append(_challengesManager.getCurrentChallengeSprite());
	     	save.append(";");
			
			// Save next squares in order
			for (int i = 0; i < Constants.NUM_ITEMS_TO_DRAW; i++)
			{
				// Preview squares are written in index order, which matches fields 4 to 6 as the
				// constructor reads them.
				Square nextSquare = _squareManager.getNextSquare(i);
				save.append(nextSquare.sprite);
				save.append(";");
			}
			
			// Save cells
			for (Cell cell : _cellsManager.getUsedCells())
			{
				save.append(cell.square.sprite);
				save.append(":");
				save.append(cell.row);
				save.append(":");
				save.append(cell.column);
				save.append(";");
			}
			
			// Base64Coder encodes the text here, so the constructor's decodeString gets back the
			// same text.
			String output = Base64Coder.encodeString(save.toString());
			
			Preferences prefs = Gdx.app.getPreferences("Save");
			prefs.putString("Challenges", output);
			prefs.flush();
		}
	}
	
	@Override
	public void resume()
	{
		// Unless the game is over or a move is still running, the game is saved again, since pause
		// saves nothing during a move that may have ended since, and the screen is rebuilt from
		// that save.
		if (_isGameOver)
		{
			// After game over the screen is kept, and the game-over box is put back at the origin.
			_gameOverMessageGroup.setPosition(0f, 0f);
		}
		else if (!isMoving)
		{
			saveGame();
			_game.analyticsService.logEndChallengesGame();
			_game.setScreen(new ChallengesGameScreen(_game, true));
		}
	}
	
	@Override
	public void dispose()
	{
		super.dispose();
		
		// The end of the mode is logged on dispose as well as in the calls made before switching
		// screens.
		_game.analyticsService.logEndChallengesGame();
	}
	
	private void showNextSquares()
	{
		for (Square next : _squareManager.getNextSquares())
		{
			_gameGroup.addActor(next);
		}
	}
	
	private Array<Cell> drawCells()
	{
		int numToDraw = Constants.NUM_ITEMS_TO_DRAW;
		// numToDraw is the smaller of NUM_ITEMS_TO_DRAW and the number of free cells. With 2 free
		// cells only 2 are drawn, and with none the result is empty, which the callers treat as
		// game over.
		if (_cellsManager.getNumFreeCells() <= Constants.NUM_ITEMS_TO_DRAW)
		{
			numToDraw = _cellsManager.getNumFreeCells();
		} 
		
		Array<Cell> drawCells = new Array<Cell>();
		
		for (int i = 0; i < numToDraw; i++)
		{
			Cell drawCell = _cellsManager.getRandomFreeCell();
			// Each cell is marked used before the next pick, so later picks in the same draw see
			// it as taken.
			_cellsManager.use(drawCell);
			drawCells.add(drawCell);
		}
		
		return drawCells;
	}

	private void initSquares()
	{
		// The current preview squares are placed directly, with no animation, to make the opening
		// board.
		for (Square square : _squareManager.getNextSquares())
		{
			Cell cell = _cellsManager.getRandomFreeCell();
			_cellsManager.use(cell);
			
			cell.square = square;
			
			cell.square.setPosition(cell.getX() + Constants.SQUARE_OFFSET, cell.getY() + Constants.SQUARE_OFFSET);
			_gameGroup.addActor(cell.square);
		}
	}

	private void createCells()
	{
		// Get inner board position
		Vector2 innerBoard = new Vector2(32f, 60f);

		// 8 is offset of double border
		float x = Constants.BOARD_POSITION.x + innerBoard.x + Constants.CELL_OFFSET;
		float y = Constants.BOARD_POSITION.y + innerBoard.y + Constants.CELL_OFFSET;

		// Row 0 is the lowest. y grows by 65 per row and x by 72 per column, so row 2, column 3
		// sits at the starting point plus (216, 130).
		for (int row = 0; row < Constants.BOARD_ROWS; row++)
		{
			for (int col = 0; col < Constants.BOARD_COLUMNS; col++)
			{
				Cell cell = _cellsManager.getCell(row, col);
				cell.setPosition(x, y);
				// Every cell shares _cellInputListener.
				cell.addListener(_cellInputListener);
				_gameGroup.addActor(cell);
				
				x += 72f;
			}
			
			x = Constants.BOARD_POSITION.x + innerBoard.x + Constants.CELL_OFFSET;
			y += 65f;
		}
	}
	
	private void moveSquare(final Cell sourceCell, final Cell destinationCell, final Array<Cell> path)
	{
		// This is set first, so clicks and saveGame stay off until the move's callbacks clear it.
		isMoving = true;
		
		sourceCell.square.deselect();
		
		// The square is reassigned at once, but the cells manager marks the cells used and free
		// only after the animation.
		_destinationCell.square = sourceCell.square;
		_sourceCell.square = null;

		Array<Action> actions = new Array<Action>();

		float time = 0.1f;
		// The wait before the first step grows with the path length. A 10-cell path gives 10 / 5 *
		// 0.1 = 0.2 s, plus 0.1 s, and then each step takes 0.1 s.
		float delay = path.size / 5f * time;
		
		actions.add(Actions.delay(delay + time));
		
		for (int i = 0; i < path.size; i++)
		{
			Cell cell = path.get(i);
			
			// Each path cell gets its index and the path length for its marking effect.
			cell.mark(i, path.size);
			
			actions.add(Actions.moveTo(cell.getX() + Constants.SQUARE_OFFSET, cell.getY() + Constants.SQUARE_OFFSET , time));
		}
		
		// This runs once all movement actions on the square have finished, and it returns true so
		// that it runs a single time.
		actions.add(Actions.after(new Action()
		{
			@Override
			public boolean act(float delta)
			{
				_cellsManager.use(_destinationCell);
				_cellsManager.free(_sourceCell);
				
				_sourceCell = null;
				_destinationCell = null;
				
				// A match of the current challenge is checked first; an ordinary match is checked
				// only when there is none.
				final MatchManager.Match challengeMatch = _matchManager.findChallengeMatch(destinationCell);
				if (challengeMatch != null)
				{
					_game.gameServices.progressRemoveNSquaresInChallengesModes(challengeMatch.getNumCells());
					challengeMatch.remove(new ICompleteListener()
					{
						@Override
						public void complete() 
						{
							isMoving = false;
							
							_points += challengeMatch.getPoints();
							_pointsText.setPoints(_points);
							
							// Clearing the whole board adds a 1000-point bonus and draws new
							// squares at once so that play continues; if the draw finds no free
							// cell, the game ends.
							if (_cellsManager.getUsedCells().size == 0)
							{
								_points += 1000;
								_pointsText.setPoints(_points);
								
								isMoving = true;
								
								Array<Cell> drawCells = drawCells();
								if (drawCells.size > 0)
								{
									for (int i = 0; i < drawCells.size; i++)
									{
										Square nextSquare = _squareManager.getNextSquare(i);
										Cell drawCell = drawCells.get(i);
										
										drawCell.square = nextSquare;
										
										// The last drawn square's callback shows the new preview
										// and ends the game if the board is full; the earlier
										// squares' callbacks clear isMoving.
										if (i == drawCells.size - 1)
										{
											nextSquare.addAction(Actions.sequence(
													Actions.moveTo(drawCell.getX() + Constants.SQUARE_OFFSET, drawCell.getY() + Constants.SQUARE_OFFSET, 0.3f),
													Actions.after(new Action()
											{
												@Override
												public boolean act(float delta)
												{
													showNextSquares();
												
													if (_cellsManager.getNumFreeCells() == 0)
													{
														isMoving = false;
														gameOver();
													}
													
													return true;
												}
											})));
										}
										else
										{
											nextSquare.addAction(Actions.sequence(
													Actions.moveTo(drawCell.getX() + Constants.SQUARE_OFFSET, drawCell.getY() + Constants.SQUARE_OFFSET, 0.3f),
													Actions.after(new Action()
											{
												@Override
												public boolean act(float delta)
												{
													isMoving = false;
													
													return true;
												}
											})));
										}
									}									
								}
								else
								{
									isMoving = false;
									
									gameOver();
								}
							}
							
							// Each threshold is checked on its own after every scoring removal. A
							// score of 1200 calls the 100, 500 and 1000 unlocks again each time.
							if (_points >= 100)
							{
								_game.gameServices.unlockGet100PointsInChallengesMode();
							}
							if (_points >= 500)
							{
								_game.gameServices.unlockGet500PointsInChallengesMode();
							}
							if (_points >= 1000)
							{
								_game.gameServices.unlockGet1000PointsInChallengesMode();
							}
							if (_points >= 5000)
							{
								_game.gameServices.unlockGet5000PointsInChallengesMode();
							}
							if (_points >= 10000)
							{
								_game.gameServices.unlockGet10000PointsInChallengesMode();
							}
							
							// Each challenge match is followed by a new random challenge and its
							// box, which blocks clicks until it is closed.
							showNextChallenge();
						}
					});
				}
				else 
				{
					final MatchManager.Match match = _matchManager.findMatch(destinationCell);
					
					if (match == null)
					{
						// Debug mode skips the draw and ends the move.
						if (_debug)
						{
							isMoving = false;
						}
						else
						{
							Array<Cell> drawCells = drawCells();

							if (drawCells.size > 0)
							{
								for (int i = 0; i < drawCells.size; i++)
								{
									Square nextSquare = _squareManager.getNextSquare(i);
									Cell drawCell = drawCells.get(i);
									
									drawCell.square = nextSquare;
									
									if (i == drawCells.size - 1)
									{
										nextSquare.addAction(Actions.sequence(
												Actions.moveTo(drawCell.getX() + Constants.SQUARE_OFFSET, drawCell.getY() + Constants.SQUARE_OFFSET, 0.3f),
												Actions.after(new Action()
										{
											@Override
											public boolean act(float delta)
											{
												showNextSquares();
												
												if (_cellsManager.getNumFreeCells() == 0)
												{
													isMoving = false;
													gameOver();
												}
												
												return true;
											}
										})));	
									}
									else	
									{
										nextSquare.addAction(Actions.sequence(
												Actions.moveTo(drawCell.getX() + Constants.SQUARE_OFFSET, drawCell.getY() + Constants.SQUARE_OFFSET, 0.3f),
												Actions.after(new Action()
										{
											@Override
											public boolean act(float delta)
											{		
												isMoving = false;
												
												return true;
											}
										})));						
									}
								}
							}
							else
							{
								// There is no free cell to draw into, so the game ends.
								isMoving = false;
								
								gameOver();
							}
						}
					}
					else
					{
						// An ordinary match removes squares and adds points but keeps the current
						// challenge.
						match.remove(new ICompleteListener()
						{
							@Override
							public void complete() 
							{
								isMoving = false;
								
								_points += match.getPoints();
								_pointsText.setPoints(_points);
	
								// In this branch progress is reported after the removal completes,
								// while the challenge branch reports it before the removal.
								_game.gameServices.progressRemoveNSquaresInChallengesModes(match.getNumCells());
								
								if (_debug)
								{
									isMoving = false;
								}
								else
								{
									if (_cellsManager.getUsedCells().size == 0)
									{
										_points += 1000;
										_pointsText.setPoints(_points);
										
										isMoving = true;
										
										Array<Cell> drawCells = drawCells();
										if (drawCells.size > 0)
										{
											for (int i = 0; i < drawCells.size; i++)
											{
												Square nextSquare = _squareManager.getNextSquare(i);
												Cell drawCell = drawCells.get(i);
												
												drawCell.square = nextSquare;
												
												if (i == drawCells.size - 1)
												{
													nextSquare.addAction(Actions.sequence(
															Actions.moveTo(drawCell.getX() + Constants.SQUARE_OFFSET, drawCell.getY() + Constants.SQUARE_OFFSET, 0.3f),
															Actions.after(new Action()
													{
														@Override
														public boolean act(float delta)
														{
															showNextSquares();
														
															if (_cellsManager.getNumFreeCells() == 0)
															{
																isMoving = false;
																gameOver();
															}
															
															return true;
														}
													})));
												}
												else
												{
													nextSquare.addAction(Actions.sequence(
															Actions.moveTo(drawCell.getX() + Constants.SQUARE_OFFSET, drawCell.getY() + Constants.SQUARE_OFFSET, 0.3f),
															Actions.after(new Action()
													{
														@Override
														public boolean act(float delta)
														{
															isMoving = false;
															
															return true;
														}
													})));
												}
											}									
										}
										else
										{
											isMoving = false;
											
											gameOver();
										}
									}
									
									if (_points >= 100)
									{
										_game.gameServices.unlockGet100PointsInChallengesMode();
									}
									if (_points >= 500)
									{
										_game.gameServices.unlockGet500PointsInChallengesMode();
									}
									if (_points >= 1000)
									{
										_game.gameServices.unlockGet1000PointsInChallengesMode();
									}
									if (_points >= 5000)
									{
										_game.gameServices.unlockGet5000PointsInChallengesMode();
									}
									if (_points >= 10000)
									{
										_game.gameServices.unlockGet10000PointsInChallengesMode();
									}
								}
							}
						});
					}	
				}
				
				return true;
			}
		}));
		
		// All the steps run as one sequence on the moved square, with the after-action last.
		_destinationCell.square.addAction(Actions.sequence(actions.toArray(Action.class)));
	}
	
	private void showNextChallenge()
	{
		// The challenge's sprite sets both the colour the matcher looks for and the button tint,
		// and excludeInCommon is given the same sprite.
		MatchChallengePair pair = _challengesManager.getRandomChallenge();
		_matchManager.setCurrentChallengeMatcher(pair.matcher);
		_challengesMessageBox.setChallenge(pair.challenge);
		
		int sprite = pair.challenge.getSprite();
		pair.matcher.setMatchColor(sprite);
		_matchManager.excludeInCommon(sprite);
        
        _currentChallengeButton.setColor(_skin.getColor(_squareManager.getColorName(sprite)));
        _currentChallengeButton.setImage(pair.challenge.icon);
		
		_isMessageBoxShowing = true;
		// As for the challenge button: back must not close an older box and clear the flag.
		_currentMessageBox = null;
		_challengesMessageBox.show(new ICompleteListener()
		{
			@Override
			public void complete()
			{
				_isMessageBoxShowing = false;
			}
		});
	}
	
	private void gameOver()
	{
		_game.gameServices.progressPlayNTimes(1);
		
		_isMessageBoxShowing = true;
		_currentMessageBox = null;
		// The buttons stay hidden until the ad listener shows them, so the player cannot choose
		// before the ad is over.
		_gameOverMessageGroup.positiveHide();
		_gameOverMessageGroup.negativeHide();
		_gameOverMessageGroup.setMessage(_myBundle.get("GameOverMessageBoxText") + PointsText.formatPoints(_points));
		_gameOverMessageGroup.show(new ICompleteListener()
		{
			@Override
			public void complete()
			{
				_game.analyticsService.logEndChallengesGame();
				// Set before the call, so back cannot leave during the gap before the ad appears,
				// and an ad service that answers at once can clear it.
				_isAdShowing = true;
				_game.adsService.showInterstitial();
			}
		});
		
		// The score is submitted and the save is removed at once, without waiting for the box or
		// the ad.
		_game.gameServices.submitChallengesScore(_points);
		// Once this is set, pause no longer saves, and back leaves to the menu when no ad is
		// showing.
		_isGameOver = true;
		
		resetSave();
	}
	
	private void resetSave()
	{
		// Remove prefs
		Preferences prefs = Gdx.app.getPreferences("Save");
		// With the key removed, the next constructor reads the empty default and starts a fresh
		// game.
		prefs.remove("Challenges");
		prefs.flush();
	}
}
