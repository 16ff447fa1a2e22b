/*
 * A credits product of the community relay, by the id that the purchase link request
 * (POST /dalvevio/achat/stripe, "produit") names.
 */
package unnamed;

public final class ProductRef {
    public final String productId;

    public ProductRef(String productId) {
        this.productId = productId;
    }
}
