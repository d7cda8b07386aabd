// Stand-in for the Google Play Billing library (com.android.billingclient); the Play Store is not reachable here, so nobody pays.
package com.android.billingclient.api;

public final class QueryProductDetailsParams {
    private final java.util.List<Product> productList;

    private QueryProductDetailsParams(java.util.List<Product> productList) {
        this.productList = productList;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public java.util.List<Product> getProductList() {
        return productList;
    }

    public static final class Builder {
        private java.util.List<Product> productList;

        /**
         * The library rejects a list that mixes product types; this stub stores any list,
         * including an empty or null one.
         */
        public Builder setProductList(java.util.List<Product> productList) {
            this.productList = productList;
            return this;
        }

        public QueryProductDetailsParams build() {
            return new QueryProductDetailsParams(productList);
        }
    }

    public static final class Product {
        private final String productId;
        private final String productType;

        private Product(String productId, String productType) {
            this.productId = productId;
            this.productType = productType;
        }

        public String getProductId() {
            return productId;
        }

        public String getProductType() {
            return productType;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private String productId;
            private String productType;

            public Builder setProductId(String productId) {
                this.productId = productId;
                return this;
            }

            public Builder setProductType(String productType) {
                this.productType = productType;
                return this;
            }

            /**
             * No check that id and type were set, unlike the library's builder.
             */
            public Product build() {
                return new Product(productId, productType);
            }
        }
    }
}
