/* Stand-in for Unity Mediation's LoadError (the stand-in never fails a load). */
package com.unity3d.mediation.errors;

public enum LoadError { NO_FILL }
