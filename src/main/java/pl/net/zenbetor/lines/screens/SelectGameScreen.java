/*
 * Builds the game mode selection screen. It loads localized strings for the game's language, lays
 * out casual and challenges buttons in a group that slides down from above, and slides a back
 * button in from the left. A mode click reads the "Save" preferences: with no saved entry for that
 * mode it opens the mode with false, otherwise it shows a dialog whose buttons open the mode with
 * true or false. The click handlers and the key handler share _isMessageBoxShowing and
 * _currentMessageBox, so back or escape closes an open dialog before it returns to the menu.
 */
package pl.net.zenbetor.lines.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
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
import pl.net.zenbetor.lines.actors.MessageBox;
import pl.net.zenbetor.lines.actors.SelectGameModeLabel;
import pl.net.zenbetor.lines.models.ICompleteListener;

public class SelectGameScreen extends LinesScreen
{
    private final Group _buttonsGroup;
    private final BigTextButton _casualButton;
    private final BigTextButton _challengesButton;
    private final Button _backButton;

    /**
     * The dialog the key handler hides; _isMessageBoxShowing stays true until that hide completes,
     * which keeps mode clicks blocked in the meantime.
     */
    private MessageBox _currentMessageBox;
    private boolean _isMessageBoxShowing;

    private MessageBox _casualContinueMessageBox;
    private MessageBox _challengesContinueMessageBox;

    public SelectGameScreen(LinesGame game)
    {
	super(game);

	FileHandle baseFileHandle = Gdx.files.internal("i18n/selectgamescreen");
	Locale locale;

	// Turns the language tag into a Locale. "en-US" or "pt_BR" splits into language and country.
	// "en-" gives one part, since split drops trailing empty strings. A tag with three parts, such
	// as "zh-Hans-CN", or with no separator at all is passed whole.
	if (_game.lang.contains("-"))
	{
	    String[] split = _game.lang.split("-");

	    if (split.length == 1)
	    {
		locale = new Locale(split[0]);
	    }
	    else if (split.length == 2)
	    {
		locale = new Locale(split[0], split[1]);
	    }
	    else
	    {
		locale = new Locale(_game.lang);
	    }
	}
	else if (_game.lang.contains("_"))
	{
	    String[] split = _game.lang.split("_");

	    if (split.length == 1)
	    {
		locale = new Locale(split[0]);
	    }
	    else if (split.length == 2)
	    {
		locale = new Locale(split[0], split[1]);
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

	// createBundle picks the closest matching i18n/selectgamescreen properties file for the locale
	// and falls back to the base file.
	final I18NBundle myBundle = I18NBundle.createBundle(baseFileHandle, locale);

	final Skin skin = _game.assets.get(Constants.ASSET_SKIN);

	_buttonsGroup = new Group();
	_buttonsGroup.setSize(Constants.GAME_SCREEN_WIDTH, Constants.GAME_SCREEN_HEIGHT);
	// Starts one screen height above the visible area; the moveTo at the end of the constructor
	// slides it down to 0,0.
	_buttonsGroup.setPosition(0, Constants.GAME_SCREEN_HEIGHT);

	SelectGameModeLabel label = new SelectGameModeLabel(myBundle.get("SelectGameModeText"), skin);

	_buttonsGroup.addActor(label);

	_casualButton = new BigTextButton(myBundle.get("CasualButtonText"), skin, "big",
		_game.lang);
	_casualButton.setColor(skin.getColor("green"));
	_casualButton.addCaptureListener(new ClickListener()
	{
	    @Override
	    public void clicked(InputEvent event, float x, float y)
	    {
		// Ignores taps while a dialog is up or still hiding, because this capture listener would
		// otherwise start a game underneath it.
		if (!_isMessageBoxShowing)
		{
		    Preferences prefs = Gdx.app.getPreferences("Save");

		    // A missing or empty "Casual" entry means nothing is saved, so a new screen opens with
		    // false at once; otherwise the dialog decides.
		    if (prefs.getString("Casual", "").equals(""))
		    {
			_game.setScreen(new CasualGameScreen(_game, false));
		    }
		    else
		    {
			_isMessageBoxShowing = true;
			_currentMessageBox = _casualContinueMessageBox;
			// _casualContinueMessageBox is assigned later in this constructor, but clicks only
			// arrive after the constructor returns, so the field is set by then.
			_casualContinueMessageBox.show();
		    }
		}
	    }
	});
	_casualButton.setSize(Constants.BUTTON_BIG_SIZE.x, Constants.BUTTON_BIG_SIZE.y);
	_casualButton.setPosition(60, 491);
	_buttonsGroup.addActor(_casualButton);

	_challengesButton = new BigTextButton(myBundle.get("ChallengesButtonText"), skin, "big",
		_game.lang);
	_challengesButton.setColor(skin.getColor("orange"));
	_challengesButton.addCaptureListener(new ClickListener()
	{
	    @Override
	    public void clicked(InputEvent event, float x, float y)
	    {
		if (!_isMessageBoxShowing)
		{
		    Preferences prefs = Gdx.app.getPreferences("Save");

		    // Same check as the casual button, keyed on the "Challenges" entry.
		    if (prefs.getString("Challenges", "").equals(""))
		    {
			_game.setScreen(new ChallengesGameScreen(_game, false));
		    }
		    else
		    {
			_isMessageBoxShowing = true;
			_currentMessageBox = _challengesContinueMessageBox;
			_challengesContinueMessageBox.show();
		    }
		}
	    }
	});
	_challengesButton.setSize(Constants.BUTTON_BIG_SIZE.x, Constants.BUTTON_BIG_SIZE.y);
	_challengesButton.setPosition(60, 330);
	_buttonsGroup.addActor(_challengesButton);

	_backButton = new BackButton(skin);
	_backButton.addCaptureListener(new ClickListener()
	{

	    @Override
	    public void clicked(InputEvent event, float x, float y)
	    {
		_game.setScreen(new MenuScreen(_game));
	    }

	});
	// Starts fully off the left edge, hidden until its slide-in action runs.
	_backButton.setPosition(-Constants.BUTTON_SMALL_SIZE.x, 60);

	Gdx.input.setInputProcessor(new InputMultiplexer(_game.stage, new InputAdapter()
	{
	    @Override
	    public boolean keyDown(int keycode)
	    {
		if (keycode == Keys.BACK)
		{
		    _game.setScreen(new MenuScreen(_game));
		}

		return true;
	    }
	}));

	// Keeps the Android back key from closing the app, so it reaches keyDown below instead.
	Gdx.input.setCatchBackKey(true);
	// setInputProcessor replaces any earlier processor. The stage sees each event first, then this
	// adapter, which returns true and so consumes every key.
	Gdx.input.setInputProcessor(new InputMultiplexer(_game.stage, new InputAdapter()
	{
	    @Override
	    public boolean keyDown(int keycode)
	    {
		if (keycode == Keys.BACK || keycode == Keys.ESCAPE)
		{
		    if (_isMessageBoxShowing)
		    {
			if (_currentMessageBox != null)
			{
			    // The flags are cleared only in the completion callback, so clicks on the mode
			    // buttons stay blocked during the hide animation.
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
		    }
		    else
		    {
			_isMessageBoxShowing = false;
			_currentMessageBox = null;
			_game.setScreen(new MenuScreen(_game));
		    }
		}
		return true;
	    }
	}));

	// The message boxes are added after these actors, so they draw above the buttons.
	_game.stage.addActor(_buttonsGroup);
	_game.stage.addActor(_backButton);

	// Positive opens casual with true and negative with false, the same false that is used when
	// nothing is saved.
	_casualContinueMessageBox = new MessageBox(skin, _game.lang)
		.setTitle(myBundle.get("MessageBoxTitle"))
		.setMessage(myBundle.get("MessageBoxText"))
		.setPositiveText(myBundle.get("MessageBoxPositive"))
		.setPositiveListener(new ClickListener()
		{
		    @Override
		    public void clicked(InputEvent event, float x, float y)
		    {
			_game.setScreen(new CasualGameScreen(_game, true));
		    }
		})
		.setNegativeListener(new ClickListener()
		{
		    @Override
		    public void clicked(InputEvent event, float x, float y)
		    {
			_game.setScreen(new CasualGameScreen(_game, false));
		    }
		})
		.setNegativeText(myBundle.get("MessageBoxNegative"));
	_game.stage.addActor(_casualContinueMessageBox);

	_challengesContinueMessageBox = new MessageBox(skin, _game.lang)
		.setTitle(myBundle.get("MessageBoxTitle"))
		.setMessage(myBundle.get("MessageBoxText"))
		.setPositiveText(myBundle.get("MessageBoxPositive"))
		.setPositiveListener(new ClickListener()
		{
		    @Override
		    public void clicked(InputEvent event, float x, float y)
		    {
			_game.setScreen(new ChallengesGameScreen(_game, true));
		    }
		})
		.setNegativeListener(new ClickListener()
		{
		    @Override
		    public void clicked(InputEvent event, float x, float y)
		    {
			_game.setScreen(new ChallengesGameScreen(_game, false));
		    }
		})
		.setNegativeText(myBundle.get("MessageBoxNegative"));
	_game.stage.addActor(_challengesContinueMessageBox);

	// The group slides for 0.5 s; the back button waits 0.3 s and then moves for 0.2 s, so both
	// arrive together at 0.5 s.
	_buttonsGroup.addAction(Actions.moveTo(0, 0, 0.5f));
	_backButton.addAction(Actions.sequence(Actions.delay(0.3f), Actions.moveTo(22, 60, 0.2f)));
    }

}
