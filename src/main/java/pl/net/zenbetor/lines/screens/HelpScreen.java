/*
 * Shows a full-screen help picture in the game's language with a back button, then goes back to
 * game selection or to options, depending on where it was opened from. Building the screen records
 * in the "Lines" preferences that help has been read. It then loads the picture into a new
 * texture, adds the picture and the button to the shared stage, and slides the button in from the
 * left. The on-screen button and the Back or Escape key both lead to goBack, and hide releases the
 * texture.
 */
package pl.net.zenbetor.lines.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pl.net.zenbetor.lines.Constants;
import pl.net.zenbetor.lines.LinesGame;
import pl.net.zenbetor.lines.actors.BackButton;

public class HelpScreen extends LinesScreen {
    /**
     * True when opened from the menu's play button, so going back continues to game selection;
     * false when opened from options.
     */
    private final boolean _backToSelectScreen;
    /**
     * Owns the texture loaded in the constructor; hide disposes it.
     */
    private final TextureRegion _helpRegion;
    private final Image _helpImage;
    private final Button _backButton;

    public HelpScreen(LinesGame game, boolean backToSelectScreen) {
        super(game);

        _game.analyticsService.logHelpStart();

        _backToSelectScreen = backToSelectScreen;

        // Help is marked as read at once, which is one of the two conditions the menu's play
        // button checks before sending a player here; flush writes it to storage straight away.
        Preferences preferences = Gdx.app.getPreferences("Lines");
        preferences.putBoolean("IsHelpRead", true);
        preferences.flush();

        // Picks the picture by substring match, in this order: "pl", then Brazilian, then German,
        // else English. For example "pt-BR" holds "BR" and loads help_br.png, while "fr" falls
        // through to help_en.png. The true argument asks libGDX to generate mipmaps for the
        // texture.
        if (_game.lang.contains("pl")) {
            _helpRegion = new TextureRegion(new Texture(Gdx.files.internal("help_pl.png"), true));
            _helpRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        } else if (_game.lang.contains("BR") || game.lang.contains("br")) {
            _helpRegion = new TextureRegion(new Texture(Gdx.files.internal("help_br.png"), true));
            _helpRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        } else if (_game.lang.contains("DE") || game.lang.contains("de")) {
            _helpRegion = new TextureRegion(new Texture(Gdx.files.internal("help_de.png"), true));
            _helpRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        } else {
            _helpRegion = new TextureRegion(new Texture(Gdx.files.internal("help_en.png"), true));
            _helpRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }

        _helpImage = new Image(_helpRegion);

        Skin skin = _game.assets.get(Constants.ASSET_SKIN);
        _backButton = new BackButton(skin);
        _backButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                goBack();
            }
        });
        // Starts one small-button width to the left of the screen, out of view, until the action
        // at the end of the constructor slides it in.
        _backButton.setPosition(- Constants.BUTTON_SMALL_SIZE.x, 60f);

        // The stage comes first in the multiplexer, so its buttons see input before this key
        // handler; returning true marks every key that reaches the handler as consumed.
        Gdx.input.setInputProcessor(new InputMultiplexer(_game.stage, new InputAdapter() {
            @Override
            public boolean keyDown(int keycode) {
                // Goes where the on-screen back button goes.
                if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) {
                    goBack();
                }

                return true;
            }
        }));
        // Without catching the back key, Android would act on Back itself instead of passing it to
        // the handler above.
        Gdx.input.setCatchBackKey(true);

        _game.stage.addActor(_helpImage);
        _game.stage.addActor(_backButton);

        // Waits 0.3 s, then moves to x 22 over 0.2 s, so the button is in place half a second
        // after the stage starts acting.
        _backButton.addAction(Actions.sequence(Actions.delay(0.3f), Actions.moveTo(22f, 60f, 0.2f)));
    }

    /**
     * Each choice builds a new screen; the game's setScreen then calls hide on this one, which
     * disposes the help texture.
     */
    private void goBack() {
        if (_backToSelectScreen) {
            _game.setScreen(new SelectGameScreen(_game));
        } else {
            _game.setScreen(new OptionsScreen(_game));
        }
    }

    @Override
    public void hide() {
        // Every visit loads its own help texture, so it is released when the screen is left.
        _helpRegion.getTexture().dispose();
    }
}
