package ch.dalranex.sipservice;

/**
 * Makes the account that a SipService registers.
 */
public interface SipAccountFactory {
    SipAccount create(SipService service, SipAccountData data);
}
