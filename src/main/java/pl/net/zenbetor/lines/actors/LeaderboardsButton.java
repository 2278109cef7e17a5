/*
 * Medium red button at (144, 259) holding the iconcrown drawable. It is sized 80 + 40 = 120 on
 * both sides because the width constant is also used for height, and its icon is added once and
 * does not move when pressed.
 */
package pl.net.zenbetor.lines.actors;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import pl.net.zenbetor.lines.Constants;

public class LeaderboardsButton extends Button {

    public LeaderboardsButton(Skin skin) {
        super(skin, "medium");
        add(new Image(skin.getDrawable("iconcrown")));
        setColor(skin.getColor("red"));
        setSize(Constants.BUTTON_SMALL_SIZE.x + 40f, Constants.BUTTON_SMALL_SIZE.x + 40f);
        setPosition(144f, 259f);
    }

}
