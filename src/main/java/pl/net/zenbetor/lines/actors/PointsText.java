/*
 * Shows a score as a six-digit, zero-padded label that counts up toward a target. setPoints only
 * moves the target, each act call steps the shown value toward it, and reset jumps both values at
 * once.
 */
package pl.net.zenbetor.lines.actors;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;

public class PointsText extends Label {
    private int _from;
    private int _to;

    public PointsText(Skin skin) {
        super("000000", skin, "title");

        reset(0);

        setAlignment(Align.left);
        setPosition(22, 812);
    }

    public void setPoints(int points) {
        _to = points;
    }

    public void reset(int points) {
        _from = points;
        _to = points;
        setText(formatPoints(_from));
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Only counts upward: a target below the shown value leaves the text unchanged until reset
        // is called.
        if (_from < _to) {
            // Lerps by delta*2 and then rounds up, so the value moves in whole points, fast at
            // first and slower near the target; e.g. from 0 toward 100 with delta 0.016 gives
            // ceil(3.2) = 4.
            _from = MathUtils.ceil(MathUtils.lerp(_from, _to, delta * 2));
            setText(formatPoints(_from));
        }
    }

    public static String formatPoints(int points) {
        String score = Integer.toString(points);
        // Pads to six digits; e.g. 42 becomes 000042, and longer numbers are left as they are.
        while (score.length() < 6) {
            score = "0" + score;
        }
        return score;
    }
}
