/* Stand-in for Unity Mediation's InitializationConfiguration: game id and listener. */
package com.unity3d.mediation;

public final class InitializationConfiguration {
    final IInitializationListener listener;

    private InitializationConfiguration(IInitializationListener listener) {
        this.listener = listener;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private IInitializationListener listener;

        /**
         * The game id is ignored in this stub, unlike Unity Mediation, which initializes for that
         * game.
         */
        public Builder setGameId(String gameId) {
            return this;
        }

        public Builder setInitializationListener(IInitializationListener listener) {
            this.listener = listener;
            return this;
        }

        public InitializationConfiguration build() {
            return new InitializationConfiguration(listener);
        }
    }
}
