/*
 * Static setters that write a SecretKeyFactory and a SecretsValues object straight into the
 * matching fields of a given ConnectDinGatewayActivity, so those fields must stay visible to this
 * package.
 */
package app.connect.injectors;

import app.security.SecretsValues;

import ch.dalranex.esmartlive.newui.ui.connect.ConnectDinGatewayActivity;

import javax.crypto.SecretKeyFactory;

public abstract class ConnectDinGatewayFields {

  public static void setKeyFactory(ConnectDinGatewayActivity instance, SecretKeyFactory value) {
    instance.secretKeyFactory = value;
  }

  public static void setHelper(ConnectDinGatewayActivity instance, SecretsValues value) {
    instance.secretsValues = value;
  }
}
