/*
 * Kinds of public transport; the constants are lowercase, so name() and valueOf use "train", "bus"
 * and the rest.
 */
package ch.dalranex.esmartlive.model.publictransportation;

public enum Transportations {
    train,
    tram,
    ship,
    bus,
    cableway
}
