/*
 * Implements IAdsService without ads. Every query returns false and every call does nothing,
 * except showInterstitial, which at once reports adUnavailable to the stored listener.
 */
package pl.net.zenbetor.lines.services;

public class MockAdsService implements IAdsService {

	private IAdEventListener _listener;

	@Override
	public void loadInterstitial() {

	}

	@Override
	public boolean supportMoreApps() {
		return false;
	}

	@Override
	public boolean canShowMoreApps() {
		return false;
	}

	@Override
	public void showInterstitial() {
		// With no listener set, nothing is reported, and the call simply returns.
		if (_listener != null) {
			_listener.adUnavailable();
		}
	}

	@Override
	public void hideInterstitial() {

	}

	@Override
	public void showMoreGames() {

	}

	@Override
	public void hideMoreGames() {

	}

	@Override
	public boolean isInterstitialVisible() {
		return false;
	}

	@Override
	public void setAdListener(IAdEventListener listener) {
		_listener = listener;
	}

}
