/*
 * Generates SM2 key pairs with Bouncy Castle's low-level EC generator and returns them as
 * SM2KeyVO, which keeps only the public point and the private scalar.
 */
package com.yf.mkeysca.cryptUtil.sm2;

import java.security.SecureRandom;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;

public class SM2EncDecUtils {

    /**
     * 在sm2p256v1曲线上生成密钥对
     */
    public static SM2KeyVO generateKeyPair() {
        X9ECParameters param = GMNamedCurves.getByName("sm2p256v1");
        ECKeyPairGenerator generator = new ECKeyPairGenerator();
        // Each call seeds the generator with a new SecureRandom; the domain parameters take the
        // curve, base point and order from the named parameters.
        generator.init(new ECKeyGenerationParameters(new ECDomainParameters(param), new SecureRandom()));
        AsymmetricCipherKeyPair keyPair = generator.generateKeyPair();
        // The casts hold because ECKeyPairGenerator yields EC parameter objects; Q is the public
        // point and D the private scalar.
        return new SM2KeyVO(((ECPublicKeyParameters) keyPair.getPublic()).getQ(),
                ((ECPrivateKeyParameters) keyPair.getPrivate()).getD());
    }
}
