/*
 * Banner panel 420 px high that waits off-screen to the right, vertically centred, and shows a
 * title above a challenge actor. setChallenge rebuilds the table with the title row first and the
 * challenge filling the rest. show slides the panel in over 0.5 s, holds it 2 s and slides it out
 * to the left. It then resets the panel to the right edge before calling the listener, so the
 * panel can be shown again.
 */
package pl.net.zenbetor.lines.actors;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import pl.net.zenbetor.lines.Constants;
import pl.net.zenbetor.lines.actors.challenges.BaseChallenge;
import pl.net.zenbetor.lines.models.ICompleteListener;

public class ChallengeMessageBox extends Group {
    private Skin _skin;
    private String _title;
    private Table _layoutRoot;

    public ChallengeMessageBox(Skin skin, String title) {
        _skin = skin;
        _title = title;
        int height = 420;
        // (960 - 420) / 2 = 270, centring the box vertically.
        float position = (Constants.GAME_SCREEN_HEIGHT - height) / 2f;
        setSize(Constants.GAME_SCREEN_WIDTH, height);
        setPosition(Constants.GAME_SCREEN_WIDTH, position);

        //Background
        TextureRegion backgroundRegion = skin.getAtlas().findRegion("background");
        // The filter is set on the whole atlas page texture, so every region on that page is drawn
        // with nearest filtering, not just this background.
        backgroundRegion.getTexture().setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
        Sprite background = new Sprite(backgroundRegion, Vector2.Zero);
        background.setSize(Constants.GAME_SCREEN_WIDTH, height);
        addActor(background);

        //Layout
        _layoutRoot = new Table();
        _layoutRoot.setFillParent(true);
        addActor(_layoutRoot);

        //Title
        Label titleLabel = new Label(_title, skin, "title");
        _layoutRoot.add(titleLabel).center().padTop(5f);
    }

    public void setChallenge(BaseChallenge challenge) {
        // clearChildren also removes the title added in the constructor, so the title is re-added
        // to keep it in the first row.
        _layoutRoot.clearChildren();
        Label titleLabel = new Label(_title, _skin, "title");
        _layoutRoot.add(titleLabel).center().padTop(5f);
        _layoutRoot.row();
        _layoutRoot.add(challenge).expand().center();

    }

    public void show(final ICompleteListener listener) {
        // getY is read when show is called, so the panel keeps the same height throughout the
        // slide.
        addAction(Actions.sequence(Actions.moveTo(0f, getY(), 0.5f), Actions.delay(2f), Actions.moveTo(-Constants.GAME_SCREEN_WIDTH, getY(), 0.5f), Actions.run(new Runnable() {
            @Override
            public void run() {
                setPosition(Constants.GAME_SCREEN_WIDTH, getY());
                if (listener != null)
                    listener.complete();
            }
        })));
    }
}
