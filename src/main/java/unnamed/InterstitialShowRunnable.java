/*
 * Posted with a delay by InterstitialAdListener; when it runs, it shows the interstitial that
 * listener holds.
 */
package unnamed;

class InterstitialShowRunnable implements Runnable {
    final InterstitialAdListener adListener;

    InterstitialShowRunnable(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void run() {
        this.adListener.ad.show();
    }
}
