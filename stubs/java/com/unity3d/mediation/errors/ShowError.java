/* Stand-in for Unity Mediation's ShowError (the stand-in never fails a show). */
package com.unity3d.mediation.errors;

public enum ShowError { AD_NOT_LOADED }
