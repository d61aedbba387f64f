/*
 * Declares an empty public class that has no fields or methods.
 */
package ch.dalranex.esmartlive.newui.model;

public class NewConnectConnection {}
