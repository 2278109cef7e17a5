/*
 * Draws many random challenges from one ChallengesManager and checks that no draw repeats the
 * previous challenge's sprite or its index.
 */
package pl.net.zenbetor.lines.managers;

import static org.junit.Assert.assertNotEquals;

import org.junit.Before;
import org.junit.Test;

import pl.net.zenbetor.lines.GameTestBase;

public class ChallengesManagerTest extends GameTestBase {
    /**
     * Enough draws that a repeat which happens only rarely is still likely to show up.
     */
    private static final int DRAWS = 20000;

    private ChallengesManager _challenges;

    @Before
    public void createManager() {
        start();
        // The manager gets its own SquareManager, and both use the skin the started game loaded.
        _challenges = new ChallengesManager(skin(), new SquareManager(skin()));
        // As after a resume: the saved challenge is the last one.
        _challenges.getChallengeByIndex(25, 9);
    }

    @Test
    public void theNextChallengeNeverHasTheLastColour() {
        for (int i = 0; i < DRAWS; i++) {
            // Each iteration compares the value before the draw with the one after it, so every
            // consecutive pair is checked.
            int last = _challenges.getCurrentChallengeSprite();
            _challenges.getRandomChallenge();
            assertNotEquals(last, _challenges.getCurrentChallengeSprite());
        }
    }

    @Test
    public void theNextChallengeNeverHasTheLastShape() {
        for (int i = 0; i < DRAWS; i++) {
            int last = _challenges.getCurrentChallengeIndex();
            _challenges.getRandomChallenge();
            assertNotEquals(last, _challenges.getCurrentChallengeIndex());
        }
    }
}
