/*
 * Full-screen panel with a title, a message and two stacked big buttons, parked just above the
 * visible area until shown. Every setter returns this, so callers can chain the configuration
 * before calling show. show slides the panel down to y = 0 over 0.5 s and hide slides it back up.
 * Both then call an optional listener once the move ends. Each button's hide and show helpers
 * change visibility and touchability together.
 */
package pl.net.zenbetor.lines.actors;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import pl.net.zenbetor.lines.Constants;
import pl.net.zenbetor.lines.models.ICompleteListener;

public class MessageBox extends Group {
    private Skin _skin;

    private Label _titleLabel;
    private Label _messageLabel;
    private BigTextButton _positiveButton;
    private BigTextButton _negativeButton;

    public MessageBox(Skin skin, String lang) {
        _skin = skin;
        setSize(Constants.GAME_SCREEN_WIDTH, Constants.GAME_SCREEN_HEIGHT);
        // Starting at y = 960 puts the panel's bottom edge at the top of the view, so it is fully
        // hidden.
        setPosition(0, Constants.GAME_SCREEN_HEIGHT);

        //Background
        TextureRegion backgroundRegion = skin.getAtlas().findRegion("background");
        // Nearest filtering is applied to the shared atlas page texture, not only to this region.
        backgroundRegion.getTexture().setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
        Sprite background = new Sprite(backgroundRegion, Vector2.Zero);
        background.setSize(Constants.GAME_SCREEN_WIDTH, Constants.GAME_SCREEN_HEIGHT);
        addActor(background);

        //Layout
        Table layoutRoot = new Table();
        layoutRoot.setFillParent(true);
        addActor(layoutRoot);

        //Title
        _titleLabel = new Label("", skin, "title");
        // Title row sits 60 px below the top edge of the panel.
        layoutRoot.add(_titleLabel).center().padTop(60f);

        //New row
        layoutRoot.row();

        //Message
        _messageLabel = new Label("", skin, "title");
        // Message uses the title style at two-thirds scale; setMessageSize replaces this value.
        _messageLabel.setFontScale(0.666f);
        // The text block is placed at the left of the label, and each line is centred within that
        // block.
        _messageLabel.setAlignment(Align.left, Align.center);
        // expand lets the message cell take the leftover height, which pushes the two buttons
        // toward the bottom.
        layoutRoot.add(_messageLabel).center().expand();

        //New row
        layoutRoot.row();

        //Positive button
        _positiveButton = new BigTextButton("", skin, "big", lang);
        _positiveButton.setColor(_skin.getColor("green"));
        // Each button cell is 420 by 100 from BUTTON_BIG_SIZE with 60 px below it, so the negative
        // button ends 60 px above the panel's bottom edge.
        layoutRoot.add(_positiveButton).center().width(Constants.BUTTON_BIG_SIZE.x).height(Constants.BUTTON_BIG_SIZE.y).padBottom(60f);

        //New row
        layoutRoot.row();

        //Negative button
        _negativeButton = new BigTextButton("", skin, "big", lang);
        _negativeButton.setColor(_skin.getColor("gray"));
        layoutRoot.add(_negativeButton).center().width(Constants.BUTTON_BIG_SIZE.x).height(Constants.BUTTON_BIG_SIZE.y).padBottom(60f);
    }

    public MessageBox setTitle(CharSequence title) {
        _titleLabel.setText(title);
        return this;
    }

    public MessageBox setMessage(CharSequence message) {
        _messageLabel.setText(message);
        return this;
    }

    public MessageBox setPositiveText(String text) {
        _positiveButton.setText(text);
        return this;
    }

    public MessageBox setPositiveListener(ClickListener listener) {
        // addListener appends rather than replaces, so calling this again leaves earlier listeners
        // active and all of them fire on a click.
        _positiveButton.addListener(listener);
        return this;
    }

    public MessageBox setPositiveColor(String color) {
        // Looks the name up among the skin's colors, as the constructor does with "green" and
        // "gray".
        _positiveButton.setColor(_skin.getColor(color));
        return this;
    }

    public MessageBox positiveHide() {
        // Also disables touch, so the hidden button stops taking input.
        return setPositiveVisible(false).setPositiveTouchable(Touchable.disabled);
    }

    public MessageBox positiveShow() {
        return setPositiveTouchable(Touchable.enabled).setPositiveVisible(true);
    }

    public MessageBox setPositiveVisible(boolean visible) {
        _positiveButton.setVisible(visible);
        return this;
    }

    public MessageBox setPositiveTouchable(Touchable touchable) {
        _positiveButton.setTouchable(touchable);
        return this;
    }

    public MessageBox setNegativeText(String text) {
        _negativeButton.setText(text);
        return this;
    }

    public MessageBox setNegativeListener(ClickListener listener) {
        // Like the positive side, listeners accumulate on repeated calls.
        _negativeButton.addListener(listener);
        return this;
    }

    public MessageBox setNegativeColor(String color) {
        _negativeButton.setColor(_skin.getColor(color));
        return this;
    }

    public MessageBox setNegativeVisible(boolean visible) {
        _negativeButton.setVisible(visible);
        return this;
    }

    public MessageBox setNegativeTouchable(Touchable touchable) {
        _negativeButton.setTouchable(touchable);
        return this;
    }

    public MessageBox negativeHide() {
        return setNegativeVisible(false).setNegativeTouchable(Touchable.disabled);
    }

    public MessageBox negativeShow() {
        return setNegativeTouchable(Touchable.enabled).setNegativeVisible(true);
    }

    public MessageBox setMessageSize(float size) {
        // Replaces the 0.666 scale set in the constructor.
        _messageLabel.setFontScale(size);
        return this;
    }

    public MessageBox setTitleSize(float size) {
        _titleLabel.setFontScale(size);
        return this;
    }

    public void show() {
        // A null listener is allowed, because the completion step checks for null.
        show(null);
    }

    public void hide() {
        hide(null);
    }

    public void show(final ICompleteListener listener) {
        // The listener runs only after the 0.5 s move to (0, 0) has finished, from the actor's act
        // update.
        addAction(Actions.sequence(Actions.moveTo(0f, 0f, 0.5f), Actions.run(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.complete();
            }
        })));
    }

    public void hide(final ICompleteListener listener) {
        // Moves back to y = 960, the hidden start position, before calling the listener.
        addAction(Actions.sequence(Actions.moveTo(0f, Constants.GAME_SCREEN_HEIGHT, 0.5f), Actions.run(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.complete();
            }
        })));
    }
}
