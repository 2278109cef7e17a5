/*
 * Pairs one challenge with one matcher in two public fields, both null until assigned.
 */
package pl.net.zenbetor.lines.models;

import pl.net.zenbetor.lines.actors.challenges.BaseChallenge;
import pl.net.zenbetor.lines.matcher.IMatcher;

public class MatchChallengePair {
    public BaseChallenge challenge;
    public IMatcher matcher;
}
