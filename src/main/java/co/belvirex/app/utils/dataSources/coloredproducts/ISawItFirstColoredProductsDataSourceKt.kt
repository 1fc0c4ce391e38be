package co.belvirex.app.utils.dataSources.coloredproducts
