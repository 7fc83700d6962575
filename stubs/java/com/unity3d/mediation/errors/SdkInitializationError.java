/* Stand-in for Unity Mediation's SdkInitializationError (the stand-in never fails to initialize). */
package com.unity3d.mediation.errors;

public enum SdkInitializationError { UNKNOWN }
