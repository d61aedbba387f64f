package app.connect.injectors;

import app.helpers.ConnectHelper;

import ch.dalranex.esmartlive.newui.ui.connect.ConnectDinGatewayActivity;

import javax.crypto.SecretKeyFactory;

/**
 * Static setters write straight into the activity's fields, so those fields must stay accessible
 * from this package.
 */
public abstract class ConnectDinGatewayFields {

  public static void setKeyFactory(ConnectDinGatewayActivity instance, SecretKeyFactory value) {
    instance.secretKeyFactory = value;
  }

  public static void setHelper(ConnectDinGatewayActivity instance, ConnectHelper value) {
    instance.secretsValues = value;
  }
}
