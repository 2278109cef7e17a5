/*
 * Base for the game's screens, which all share the game's one stage. Building a screen empties
 * that stage. Every frame clears to light gray, advances the stage's actors by the frame time and
 * draws them.
 */
package pl.net.zenbetor.lines.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;

import pl.net.zenbetor.lines.LinesGame;

public abstract class LinesScreen extends ScreenAdapter {
    protected final LinesGame _game;

    // Clear every screen from previous screen actors;
    public LinesScreen(LinesGame game) {
        _game = game;
        _game.stage.clear();
    }

    @Override
    public void render(float deltaTime) {
        // Clear screen
        Gdx.gl.glClearColor(
                0.91764706f,
                0.91764706f,
                0.91764706f,
                1f);

        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // act runs before draw so that actions such as the screens' slide-ins have advanced before
        // the frame is drawn.
        _game.stage.act(deltaTime);
        _game.stage.draw();
    }
}
