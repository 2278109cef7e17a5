/*
 * Builds the options menu: four large text buttons for help, achievements, rating and more games,
 * and a social media label with three link buttons, all in a group that slides down from above. A
 * back button slides in from the left. Button texts come from a locale bundle chosen the same way
 * as on the menu screen. Back, on screen or by key, returns to a new MenuScreen. The achievements
 * button logs in to game services when needed and remembers a successful login.
 */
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
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.I18NBundle;

import java.util.Locale;

import pl.net.zenbetor.lines.Constants;
import pl.net.zenbetor.lines.LinesGame;
import pl.net.zenbetor.lines.actors.BackButton;
import pl.net.zenbetor.lines.actors.BigTextButton;
import pl.net.zenbetor.lines.actors.FacebookButton;
import pl.net.zenbetor.lines.actors.GooglePlusButton;
import pl.net.zenbetor.lines.actors.SocialMediaLabel;
import pl.net.zenbetor.lines.actors.TwitterButton;
import pl.net.zenbetor.lines.services.IGameServices;

public class OptionsScreen extends LinesScreen {
    private final Group _buttonsGroup;
    private final BigTextButton _helpButton;
    private final BigTextButton _achievementsButton;
    private final BigTextButton _rateGameButton;
    private final BigTextButton _moreGamesButton;
    private final SocialMediaLabel _socialMediaLabel;
    private final Button _twitterButton;
    private final Button _facebookButton;
    private final Button _googleButton;
    private final Button _backButton;

    public OptionsScreen(LinesGame game) {
        super(game);

        // "en_US" has no hyphen, so it is split on the underscore into Locale("en", "US"); a tag
        // with neither separator, such as "de", becomes a language-only Locale.
        FileHandle baseFileHandle = Gdx.files.internal("i18n/optionsscreen");
        Locale locale;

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

        // createBundle picks the most specific properties file available for this locale, falling
        // back to the base file.
        I18NBundle myBundle = I18NBundle.createBundle(baseFileHandle, locale);

        Skin skin = _game.assets.get(Constants.ASSET_SKIN);
        _buttonsGroup = new Group();
        _buttonsGroup.setSize(Constants.GAME_SCREEN_WIDTH, Constants.GAME_SCREEN_HEIGHT);
        // Starts one screen height above view; the move at the end of the constructor slides it
        // down.
        _buttonsGroup.setPosition(0f, Constants.GAME_SCREEN_HEIGHT);

        _helpButton = new BigTextButton(myBundle.get("HelpButtonText"), skin, "big", _game.lang);
        _helpButton.setColor(skin.getColor("red"));
        _helpButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Passing false makes the help screen's back lead here rather than to game
                // selection.
                _game.setScreen(new HelpScreen(_game, false));
            }
        });
        _helpButton.setSize(Constants.BUTTON_BIG_SIZE.x, Constants.BUTTON_BIG_SIZE.y);
        // The four big buttons share x 60 and step down by 161: 807, 646, 485 and 324.
        _helpButton.setPosition(60f, 807f);

        _buttonsGroup.addActor(_helpButton);

        _achievementsButton = new BigTextButton(myBundle.get("AchievementsButtonText"), skin, "big", _game.lang);
        _achievementsButton.setColor(skin.getColor("orange"));
        _achievementsButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Logs in first when needed; a failed login does nothing and the player can tap
                // again.
                if (!_game.gameServices.isLoggedIn()) {
                    _game.gameServices.login(new IGameServices.IGameServicesListener() {
                        @Override
                        public void loginSuccess() {
                            onGameServicesLoggedIn();
                        }

                        @Override
                        public void loginError() {
                            // Nothing to do. User will login again next time when click on achievements button.
                        }
                    });
                } else {
                    onGameServicesLoggedIn();
                }
            }
        });
        _achievementsButton.setSize(Constants.BUTTON_BIG_SIZE.x, Constants.BUTTON_BIG_SIZE.y);
        _achievementsButton.setPosition(60f, 646f);

        _buttonsGroup.addActor(_achievementsButton);

        _rateGameButton = new BigTextButton(myBundle.get("RateGameButtonText"), skin, "big", _game.lang);
        _rateGameButton.setColor(skin.getColor("blue"));
        _rateGameButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Opens rating directly and leaves the menu's RateGame preferences untouched, so
                // the menu may still prompt later.
                _game.urlOpenerService.openRateGame();
            }
        });

        _rateGameButton.setSize(Constants.BUTTON_BIG_SIZE.x, Constants.BUTTON_BIG_SIZE.y);
        _rateGameButton.setPosition(60f, 485f);

        _buttonsGroup.addActor(_rateGameButton);

        _moreGamesButton = new BigTextButton(myBundle.get("MoreGamesButtonText"), skin, "big", _game.lang);
        _moreGamesButton.setColor(skin.getColor("green"));
        _moreGamesButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The ads service is used only when it both supports and can currently show more
                // apps; otherwise the URL opener's more-games page opens.
                if (_game.adsService.supportMoreApps() && _game.adsService.canShowMoreApps()) {
                    _game.adsService.showMoreGames();
                } else {
                    _game.urlOpenerService.openMoreGames();
                }
            }
        });

        _moreGamesButton.setSize(Constants.BUTTON_BIG_SIZE.x, Constants.BUTTON_BIG_SIZE.y);
        _moreGamesButton.setPosition(60f, 324f);

        _buttonsGroup.addActor(_moreGamesButton);

        _socialMediaLabel = new SocialMediaLabel(skin, myBundle.get("SocialMediaLabel"));
        _buttonsGroup.addActor(_socialMediaLabel);

        // Each social button opens a fixed web page through the URL opener service.
        _twitterButton = new TwitterButton(skin);
        _twitterButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                _game.urlOpenerService.open("https://twitter.com/example_user");
            }
        });

        _buttonsGroup.addActor(_twitterButton);

        _facebookButton = new FacebookButton(skin);
        _facebookButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                _game.urlOpenerService.open("https://www.facebook.com/example.user");
            }
        });

        _buttonsGroup.addActor(_facebookButton);

        _googleButton = new GooglePlusButton(skin);
        _googleButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                _game.urlOpenerService.open("https://plus.google.com/b/000000000000000000000/000000000000000000000/");
            }
        });

        _buttonsGroup.addActor(_googleButton);

        _backButton = new BackButton(skin);
        _backButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                _game.setScreen(new MenuScreen(_game));
            }
        });
        // Starts one small-button width left of the screen, out of view.
        _backButton.setPosition(- Constants.BUTTON_SMALL_SIZE.x, 60f);

        // The stage gets keys first. This handler then consumes every key that reaches it, and
        // Back or Escape opens a new menu screen, just as the on-screen button does.
        Gdx.input.setInputProcessor(new InputMultiplexer(_game.stage, new InputAdapter() {
            @Override
            public boolean keyDown(int keycode) {
                if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) {
                    _game.setScreen(new MenuScreen(_game));
                }

                return true;
            }
        }));
        // Makes Android pass Back to the handler above instead of acting on it itself.
        Gdx.input.setCatchBackKey(true);

        _game.stage.addActor(_buttonsGroup);
        _game.stage.addActor(_backButton);

        // The group slides for 0.5 s, while the back button waits 0.3 s and then moves for 0.2 s,
        // so both settle together at 0.5 s.
        _buttonsGroup.addAction(Actions.moveTo(0f, 0f, 0.5f));
        _backButton.addAction(Actions.sequence(Actions.delay(0.3f), Actions.moveTo(22f, 60f, 0.2f)));
    }

    /**
     * Checks the login again before acting. A confirmed login is saved as GameServicesLogin in
     * "Settings", which the menu screen reads to log in silently on later visits, and then
     * achievements open.
     */
    private void onGameServicesLoggedIn() {
        if (_game.gameServices.isLoggedIn()) {
            Preferences preferences = Gdx.app.getPreferences("Settings");
            preferences.putBoolean("GameServicesLogin", true);
            preferences.flush();

            _game.gameServices.showAchievements();
        }
    }
}
