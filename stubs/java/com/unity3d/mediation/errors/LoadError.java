/* Stand-in for Unity Mediation's LoadError (the stand-in fails a load only without a network). */
package com.unity3d.mediation.errors;

public enum LoadError { NO_FILL, NETWORK_ERROR }
