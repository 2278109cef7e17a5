package pl.net.zenbetor.lines.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.I18NBundle;

import java.util.Locale;

import pl.net.zenbetor.lines.Constants;
import pl.net.zenbetor.lines.LinesGame;
import pl.net.zenbetor.lines.actors.CopyrightLabel;
import pl.net.zenbetor.lines.actors.LeaderboardsButton;
import pl.net.zenbetor.lines.actors.Logo;
import pl.net.zenbetor.lines.actors.OptionsButton;
import pl.net.zenbetor.lines.actors.PlayButton;
import pl.net.zenbetor.lines.actors.RateGameMessageBox;
import pl.net.zenbetor.lines.models.ICompleteListener;
import pl.net.zenbetor.lines.services.IGameServices;

public class MenuScreen extends LinesScreen {
    /**
     * True from the moment the rating box is opened until its hide completes; the Back key reads
     * it to choose between closing the box and quitting.
     */
    private boolean _isMessageBoxShowing;

    private final Group _menuGroup;
    private final Logo _logo;
    private final PlayButton _playButton;
    private final LeaderboardsButton _leaderboardsButton;
    private final OptionsButton _optionsButton;
    private final CopyrightLabel _copyrightLabel;
    private final RateGameMessageBox _rateGameMessageGroup;

    public MenuScreen(LinesGame game) {
        super(game);

        // Base name of the bundle's properties files; the locale built below selects among them.
        FileHandle baseFileHandle = Gdx.files.internal("i18n/menuscreen");
        Locale locale;

        // Turns the game's language tag into a Locale, splitting on a hyphen before trying an
        // underscore. "pt-BR" gives ["pt", "BR"] and Locale("pt", "BR"). "en-" gives ["en"],
        // because split drops trailing empty parts. A three-part tag such as "zh-Hant-TW" is
        // passed whole as the language.
        if (_game.lang.contains("-")) {
            String[] split = _game.lang.split("-");

            if (split.length == 1) {
                locale = new Locale(split[0]);
            } else if (split.length == 2) {
                locale = new Locale(split[0], split[1]);
            } else {
                locale = new Locale(_game.lang);
            }
        } else if (_game.lang.contains("_")) {
            String[] split = _game.lang.split("_");

            if (split.length == 1) {
                locale = new Locale(split[0]);
            } else if (split.length == 2) {
                locale = new Locale(split[0], split[1]);
            } else {
                locale = new Locale(_game.lang);
            }
        } else {
            locale = new Locale(_game.lang);
        }

        // I18NBundle falls back from the exact locale to less specific files, ending at the base
        // file, when no closer match exists.
        I18NBundle myBundle = I18NBundle.createBundle(baseFileHandle, locale);

        _menuGroup = new Group();
        _menuGroup.setSize(Constants.GAME_SCREEN_WIDTH, Constants.GAME_SCREEN_HEIGHT);
        // Placed one screen height up, out of view, so the move at the end of the constructor
        // slides it down into place.
        _menuGroup.setPosition(0f, Constants.GAME_SCREEN_HEIGHT);

        Skin skin = _game.assets.get(Constants.ASSET_SKIN);
        _logo = new Logo(skin);
        _menuGroup.addActor(_logo);

        _playButton = new PlayButton(skin);
        _playButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // A missing LastPlayDate reads as the empty string. Only a player with no stored
                // play date who has also never opened help is sent to help, which is told to
                // continue to game selection afterwards.
                Preferences preferences = Gdx.app.getPreferences("Lines");
                String lastPlayDateString = preferences.getString("LastPlayDate", "");

                boolean isHelpRead = preferences.getBoolean("IsHelpRead", false);

                if (lastPlayDateString.equals("") && !isHelpRead) {
                    _game.setScreen(new HelpScreen(_game, true));
                } else {
                    _game.setScreen(new SelectGameScreen(_game));
                }
            }
        });

        _menuGroup.addActor(_playButton);

        _leaderboardsButton = new LeaderboardsButton(skin);
        _leaderboardsButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Logs in first when needed; a failed login does nothing, and
                // onGameServicesLoggedIn checks the login state again before opening leaderboards.
                if (!_game.gameServices.isLoggedIn()) {
                    _game.gameServices.login(new IGameServices.IGameServicesListener() {
                        @Override
                        public void loginSuccess() {
                            onGameServicesLoggedIn();
                        }

                        @Override
                        public void loginError() {
                            // Nothing to do. User will login again next time he will click on leaderboards button.
                        }
                    });
                } else {
                    onGameServicesLoggedIn();
                }
            }
        });

        _menuGroup.addActor(_leaderboardsButton);

        _optionsButton = new OptionsButton(skin);
        _optionsButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                _game.setScreen(new OptionsScreen(_game));
            }
        });

        _menuGroup.addActor(_optionsButton);

        _copyrightLabel = new CopyrightLabel(skin);
        _menuGroup.addActor(_copyrightLabel);

        // Back or Escape while the rating box is open counts as choosing later, which resets the
        // visit count and hides the box; otherwise it quits the app. The handler returns false for
        // every key.
        Gdx.input.setInputProcessor(new InputMultiplexer(_game.stage, new InputAdapter() {
            @Override
            public boolean keyDown(int keycode) {
                if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) {
                    if (_isMessageBoxShowing) {
                        laterRateGame();
                        hideRateGameMessageBox();
                    } else {
                        Gdx.app.exit();
                    }
                }

                return false;
            }
        }));
        // Makes Android pass Back to the handler above instead of acting on it itself.
        Gdx.input.setCatchBackKey(true);

        // Builds the rating box with three choices. Positive disables the prompt and opens the
        // store page, neutral resets the visit count so the prompt comes back later, and negative
        // disables the prompt. Each choice then hides the box.
        _rateGameMessageGroup = new RateGameMessageBox(skin, _game.lang)
                .setTitle(myBundle.get("RateGameMessageBoxTitle"))
                .setMessage(myBundle.get("RateGameMessageBoxText"))
                .setPositiveText(myBundle.get("RateGameMessageBoxPositive"))
                .setPositiveColor("green")
                .setPositiveListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        rateGame();
                        hideRateGameMessageBox();
                    }
                })
                .setNeutralText(myBundle.get("RateGameMessageBoxNeutral"))
                .setNeutralColor("gray")
                .setNeutralListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        laterRateGame();
                        hideRateGameMessageBox();
                    }
                })
                .setNegativeText(myBundle.get("RateGameMessageBoxNegative"))
                .setNegativeColor("red")
                .setNegativeListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        disableRateGameMessageBox();
                        hideRateGameMessageBox();
                    }
                });

        // Added after the menu group so the stage draws the rating box on top of the menu.
        _game.stage.addActor(_menuGroup);
        _game.stage.addActor(_rateGameMessageGroup);

        _menuGroup.addAction(Actions.moveTo(0f, 0f, 0.5f));
    }

    /**
     * The flag is cleared only in the completion callback, so it stays true while the box is still
     * hiding.
     */
    private void hideRateGameMessageBox() {
        _rateGameMessageGroup.hide(new ICompleteListener() {
            @Override
            public void complete() {
                _isMessageBoxShowing = false;
            }
        });
    }

    /**
     * Turns the prompt back on and restarts the visit count from zero.
     */
    private void enableRateGame() {
        Preferences preferences = Gdx.app.getPreferences("RateGame");
        preferences.putBoolean("Enabled", true);
        preferences.putInteger("NumPlayedGames", 0);
        preferences.flush();
    }

    /**
     * Counts menu visits while the prompt is enabled; on first run the defaults are enabled and
     * zero. The box opens when the stored count has already reached NUM_GAMES_BEFORE_RATE before
     * this visit's increment. With a stored 0 on the first visit, nothing shows and 1 is saved.
     * Once the count is reached, the box opens on every visit until a choice resets the count or
     * disables the prompt.
     */
    private void showRateGameMessageBox() {
        Preferences preferences = Gdx.app.getPreferences("RateGame");

        boolean rateGameEnabled = preferences.getBoolean("Enabled", true);
        int numPlayedGames = preferences.getInteger("NumPlayedGames", 0);

        if (rateGameEnabled) {
            if (numPlayedGames >= Constants.NUM_GAMES_BEFORE_RATE) {
                _isMessageBoxShowing = true;
                _rateGameMessageGroup.show();
            }

            preferences.putInteger("NumPlayedGames", numPlayedGames + 1);
            preferences.flush();
        }
    }

    /**
     * Disables the prompt before opening the store page, so the box stops appearing once the
     * player has gone to rate.
     */
    private void rateGame() {
        disableRateGameMessageBox();

        _game.urlOpenerService.open("https://play.google.com/store/apps/details?id=com.example.lines.android");
    }

    /**
     * Only the count is reset and Enabled is left as it is, so the box returns once the count
     * climbs back to NUM_GAMES_BEFORE_RATE.
     */
    private void laterRateGame() {
        Preferences preferences = Gdx.app.getPreferences("RateGame");
        preferences.putInteger("NumPlayedGames", 0);
        preferences.flush();
    }

    /**
     * From now on showRateGameMessageBox neither opens the box nor counts visits.
     */
    private void disableRateGameMessageBox() {
        Preferences preferences = Gdx.app.getPreferences("RateGame");
        preferences.putBoolean("Enabled", false);
        preferences.flush();
    }

    /**
     * Game.setScreen calls show after the constructor has run, so the rating box already exists
     * here. Every return to the menu counts as one visit.
     */
    @Override
    public void show() {
        super.show();

        loginToGameServices();

        showRateGameMessageBox();
    }

    /**
     * Logs in without a listener only when an earlier login through a button succeeded; both this
     * screen and the options screen record that as GameServicesLogin in "Settings".
     */
    private void loginToGameServices() {
        Preferences preferences = Gdx.app.getPreferences("Settings");

        boolean gameServicesLogin = preferences.getBoolean("GameServicesLogin", false);

        if (gameServicesLogin) {
            _game.gameServices.login(null);
        }
    }

    /**
     * Checks again before acting. A confirmed login is remembered for silent login on later menu
     * visits, and then leaderboards open.
     */
    private void onGameServicesLoggedIn() {
        if (_game.gameServices.isLoggedIn()) {
            Preferences preferences = Gdx.app.getPreferences("Settings");
            preferences.putBoolean("GameServicesLogin", true);
            preferences.flush();

            _game.gameServices.showLeaderboards();
        }
    }
}
