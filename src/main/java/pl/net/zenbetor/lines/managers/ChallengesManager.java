/*
 * Pairs each of 26 challenge shapes with its matcher and hands one out at a time.
 * getRandomChallenge makes a weighted draw of a pair that differs from the one chosen last. It
 * then takes a colour sprite from SquareManager, tints the challenge with the matching skin colour
 * and records the index and sprite. getChallengeByIndex does the same bookkeeping for a given
 * index and sprite, without drawing. Both store the chosen pair as disabled, so the next random
 * draw skips it.
 */
package pl.net.zenbetor.lines.managers;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;

import pl.net.zenbetor.lines.actors.challenges.J1Challenge;
import pl.net.zenbetor.lines.actors.challenges.J2Challenge;
import pl.net.zenbetor.lines.actors.challenges.J3Challenge;
import pl.net.zenbetor.lines.actors.challenges.J4Challenge;
import pl.net.zenbetor.lines.actors.challenges.L1Challenge;
import pl.net.zenbetor.lines.actors.challenges.L2Challenge;
import pl.net.zenbetor.lines.actors.challenges.L3Challenge;
import pl.net.zenbetor.lines.actors.challenges.L4Challenge;
import pl.net.zenbetor.lines.actors.challenges.PlusChallenge;
import pl.net.zenbetor.lines.actors.challenges.S1Challenge;
import pl.net.zenbetor.lines.actors.challenges.S2Challenge;
import pl.net.zenbetor.lines.actors.challenges.SquareChallenge;
import pl.net.zenbetor.lines.actors.challenges.T1Challenge;
import pl.net.zenbetor.lines.actors.challenges.T2Challenge;
import pl.net.zenbetor.lines.actors.challenges.T3Challenge;
import pl.net.zenbetor.lines.actors.challenges.T4Challenge;
import pl.net.zenbetor.lines.actors.challenges.ThreeJ1Challenge;
import pl.net.zenbetor.lines.actors.challenges.ThreeJ2Challenge;
import pl.net.zenbetor.lines.actors.challenges.ThreeJ3Challenge;
import pl.net.zenbetor.lines.actors.challenges.ThreeJ4Challenge;
import pl.net.zenbetor.lines.actors.challenges.ThreeL1Challenge;
import pl.net.zenbetor.lines.actors.challenges.ThreeL2Challenge;
import pl.net.zenbetor.lines.actors.challenges.ThreeL3Challenge;
import pl.net.zenbetor.lines.actors.challenges.ThreeL4Challenge;
import pl.net.zenbetor.lines.actors.challenges.Z1Challenge;
import pl.net.zenbetor.lines.actors.challenges.Z2Challenge;
import pl.net.zenbetor.lines.matcher.J1Matcher;
import pl.net.zenbetor.lines.matcher.J2Matcher;
import pl.net.zenbetor.lines.matcher.J3Matcher;
import pl.net.zenbetor.lines.matcher.J4Matcher;
import pl.net.zenbetor.lines.matcher.L1Matcher;
import pl.net.zenbetor.lines.matcher.L2Matcher;
import pl.net.zenbetor.lines.matcher.L3Matcher;
import pl.net.zenbetor.lines.matcher.L4Matcher;
import pl.net.zenbetor.lines.matcher.PlusMatcher;
import pl.net.zenbetor.lines.matcher.S1Matcher;
import pl.net.zenbetor.lines.matcher.S2Matcher;
import pl.net.zenbetor.lines.matcher.SquareMatcher;
import pl.net.zenbetor.lines.matcher.T1Matcher;
import pl.net.zenbetor.lines.matcher.T2Matcher;
import pl.net.zenbetor.lines.matcher.T3Matcher;
import pl.net.zenbetor.lines.matcher.T4Matcher;
import pl.net.zenbetor.lines.matcher.ThreeJ1Matcher;
import pl.net.zenbetor.lines.matcher.ThreeJ2Matcher;
import pl.net.zenbetor.lines.matcher.ThreeJ3Matcher;
import pl.net.zenbetor.lines.matcher.ThreeJ4Matcher;
import pl.net.zenbetor.lines.matcher.ThreeL1Matcher;
import pl.net.zenbetor.lines.matcher.ThreeL2Matcher;
import pl.net.zenbetor.lines.matcher.ThreeL3Matcher;
import pl.net.zenbetor.lines.matcher.ThreeL4Matcher;
import pl.net.zenbetor.lines.matcher.Z1Matcher;
import pl.net.zenbetor.lines.matcher.Z2Matcher;
import pl.net.zenbetor.lines.models.MatchChallengePair;

public class ChallengesManager {
	/**
	 * Pairs in fixed insertion order; positions in this array are what getCurrentChallengeIndex
	 * reports and what getChallengeByIndex accepts.
	 */
	private Array<MatchChallengePair> _challenges;
	private SquareManager _squareManager;
	private Skin _skin;
	/**
	 * Both stay 0 until the first getRandomChallenge or getChallengeByIndex call sets them.
	 */
	private int _currentChallengeIndex;
	private int _currentChallengeSprite;
	/**
	 * Null at first, so the first draw can land on any pair. Only the last chosen pair is held, so
	 * a pair can come back after one other pick.
	 */
	private MatchChallengePair _disabledChallenge;
	
	public ChallengesManager(Skin skin, SquareManager squareManager) {
		_skin = skin;
		_squareManager = squareManager;
		_challenges = new Array<MatchChallengePair>();
		
		// Insertion order fixes the indices drawn in getRandomChallenge: 0-7 are the Three shapes,
		// 8-11 J, 12-15 L, 16-17 S, 18-19 Z, 20 Square, 21-24 T and 25 Plus. Adding, removing or
		// reordering pairs shifts these ranges and the indices passed to getChallengeByIndex.
		MatchChallengePair threeL1 = new MatchChallengePair();
		threeL1.challenge = new ThreeL1Challenge(squareManager);
		threeL1.matcher = new ThreeL1Matcher();
		_challenges.add(threeL1);
		
		MatchChallengePair threeL2 = new MatchChallengePair();
		threeL2.challenge = new ThreeL2Challenge(squareManager);
		threeL2.matcher = new ThreeL2Matcher();
		_challenges.add(threeL2);
		
		MatchChallengePair threeL3 = new MatchChallengePair();
		threeL3.challenge = new ThreeL3Challenge(squareManager);
		threeL3.matcher = new ThreeL3Matcher();
		_challenges.add(threeL3);
		
		MatchChallengePair threeL4 = new MatchChallengePair();
		threeL4.challenge = new ThreeL4Challenge(squareManager);
		threeL4.matcher = new ThreeL4Matcher();
		_challenges.add(threeL4);
		
		MatchChallengePair threeJ1 = new MatchChallengePair();
		threeJ1.challenge = new ThreeJ1Challenge(squareManager);
		threeJ1.matcher = new ThreeJ1Matcher();
		_challenges.add(threeJ1);
		
		MatchChallengePair threeJ2 = new MatchChallengePair();
		threeJ2.challenge = new ThreeJ2Challenge(squareManager);
		threeJ2.matcher = new ThreeJ2Matcher();
		_challenges.add(threeJ2);
		
		MatchChallengePair threeJ3 = new MatchChallengePair();
		threeJ3.challenge = new ThreeJ3Challenge(squareManager);
		threeJ3.matcher = new ThreeJ3Matcher();
		_challenges.add(threeJ3);
		
		MatchChallengePair threeJ4 = new MatchChallengePair();
		threeJ4.challenge = new ThreeJ4Challenge(squareManager);
		threeJ4.matcher = new ThreeJ4Matcher();
		_challenges.add(threeJ4);
		
		MatchChallengePair j1 = new MatchChallengePair();
		j1.challenge = new J1Challenge(squareManager);
		j1.matcher = new J1Matcher();
		_challenges.add(j1);
		
		MatchChallengePair j2 = new MatchChallengePair();
		j2.challenge = new J2Challenge(squareManager);
		j2.matcher = new J2Matcher();
		_challenges.add(j2);
		
		MatchChallengePair j3 = new MatchChallengePair();
		j3.challenge = new J3Challenge(squareManager);
		j3.matcher = new J3Matcher();
		_challenges.add(j3);
		
		MatchChallengePair j4 = new MatchChallengePair();
		j4.challenge = new J4Challenge(squareManager);
		j4.matcher = new J4Matcher();
		_challenges.add(j4);
		
		MatchChallengePair l1 = new MatchChallengePair();
		l1.challenge = new L1Challenge(squareManager);
		l1.matcher = new L1Matcher();
		_challenges.add(l1);
		
		MatchChallengePair l2 = new MatchChallengePair();
		l2.challenge = new L2Challenge(squareManager);
		l2.matcher = new L2Matcher();
		_challenges.add(l2);
		
		MatchChallengePair l3 = new MatchChallengePair();
		l3.challenge = new L3Challenge(squareManager);
		l3.matcher = new L3Matcher();
		_challenges.add(l3);
		
		MatchChallengePair l4 = new MatchChallengePair();
		l4.challenge = new L4Challenge(squareManager);
		l4.matcher = new L4Matcher();
		_challenges.add(l4);
		
		MatchChallengePair s1 = new MatchChallengePair();
		s1.challenge = new S1Challenge(squareManager);
		s1.matcher = new S1Matcher();
		_challenges.add(s1);
		
		MatchChallengePair s2 = new MatchChallengePair();
		s2.challenge = new S2Challenge(squareManager);
		s2.matcher = new S2Matcher();
		_challenges.add(s2);
		
		MatchChallengePair z1 = new MatchChallengePair();
		z1.challenge = new Z1Challenge(squareManager);
		z1.matcher = new Z1Matcher();
		_challenges.add(z1);
		
		MatchChallengePair z2 = new MatchChallengePair();
		z2.challenge = new Z2Challenge(squareManager);
		z2.matcher = new Z2Matcher();
		_challenges.add(z2);
		
		MatchChallengePair square = new MatchChallengePair();
		square.challenge = new SquareChallenge(squareManager);
		square.matcher = new SquareMatcher();
		_challenges.add(square);
		
		MatchChallengePair t1 = new MatchChallengePair();
		t1.challenge = new T1Challenge(squareManager);
		t1.matcher = new T1Matcher();
		_challenges.add(t1);
		
		MatchChallengePair t2 = new MatchChallengePair();
		t2.challenge = new T2Challenge(squareManager);
		t2.matcher = new T2Matcher();
		_challenges.add(t2);
		
		MatchChallengePair t3 = new MatchChallengePair();
		t3.challenge = new T3Challenge(squareManager);
		t3.matcher = new T3Matcher();
		_challenges.add(t3);
		
		MatchChallengePair t4 = new MatchChallengePair();
		t4.challenge = new T4Challenge(squareManager);
		t4.matcher = new T4Matcher();
		_challenges.add(t4);
		
		MatchChallengePair plus = new MatchChallengePair();
		plus.challenge = new PlusChallenge(squareManager);
		plus.matcher = new PlusMatcher();
		_challenges.add(plus);
	}
	
	/**
	 * The pair itself is stored, not its index, and getRandomChallenge compares against it by
	 * reference.
	 */
	private void disableChallenge(int index) {
		_disabledChallenge = _challenges.get(index);
	}
	
	public MatchChallengePair getRandomChallenge() {		
		int challengeIndex;
		// Roughly 50% of draws pick a Three shape (0-7), 30% one of the shapes at 8-24, and 20%
		// the Plus at 25. MathUtils.random includes both bounds. A draw of the disabled challenge
		// is made again.
		do {
			// Math.random returns a value in [0, 1). If Plus is the disabled pair, every draw at
			// or above 0.8 loops again, so Plus never comes twice in a row. The loop still ends
			// because the other indices stay reachable.
			double chance = Math.random();
					
			// Each Three shape comes up with chance 0.5 / 8 = 6.25%, and each of the 17 shapes at
			// 8-24 with 0.3 / 17, about 1.8%.
			if (chance < 0.5)
				challengeIndex = MathUtils.random(0, 7);
			else if (chance < 0.8)
				challengeIndex = MathUtils.random(8, 24);
			else
				challengeIndex = 25;
		} while (_challenges.get(challengeIndex) == _disabledChallenge);
		
		// The sprite is drawn from the colours other than the disabled one and then passed to
		// disableColor, so the draw happens before the disable.
		int sprite = _squareManager.getRandomSpriteExcludeDisabled();
		_squareManager.disableColor(sprite);
		
		// The name is looked up in the skin's colours below, so each sprite's colour name needs an
		// entry there.
		String color = _squareManager.getColorName(sprite); 
		
		// Each index maps to one shared pair object. setSprite and setColor overwrite what they
		// set the last time this pair was chosen, and that holds for any caller still keeping a
		// reference to it.
		MatchChallengePair challenge = _challenges.get(challengeIndex);
		challenge.challenge.setSprite(sprite);
		challenge.challenge.setColor(_skin.getColor(color));
		
		// Index and sprite are kept so the current challenge can be read back and later rebuilt
		// through getChallengeByIndex.
		_currentChallengeIndex = challengeIndex;
		_currentChallengeSprite = sprite;
		
		// Disabling comes last, so it is the next draw, not this one, that avoids this pair.
		disableChallenge(challengeIndex);
		
		return challenge;
	}
	
	public int getCurrentChallengeIndex() {
		return _currentChallengeIndex;
	}
	
	public int getCurrentChallengeSprite() {
		return _currentChallengeSprite;
	}
	
	/**
	 * Repeats the tail of getRandomChallenge with a given index and sprite. There is no weighted
	 * draw and no check against the disabled pair, so the pair chosen last can be picked again. An
	 * index outside 0-25 throws in Array.get.
	 */
	public MatchChallengePair getChallengeByIndex(int index, int sprite) {		
		// The given sprite is disabled just as a drawn one would be. This keeps SquareManager's
		// disabled colour in step with the restored challenge.
		_squareManager.disableColor(sprite);
		
		String color = _squareManager.getColorName(sprite);
		
		MatchChallengePair challenge = _challenges.get(index);
		challenge.challenge.setSprite(sprite);
		challenge.challenge.setColor(_skin.getColor(color));		
		
		_currentChallengeIndex = index;
		_currentChallengeSprite = sprite;
		
		// Marks the restored pair so the next getRandomChallenge picks a different one.
		disableChallenge(index);
		
		return challenge;		
	}
}
