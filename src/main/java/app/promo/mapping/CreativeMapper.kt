package app.promo.mapping

/**
 * Handed to PromoTemplateMapper, which maps the creatives of a template itself.
 */
internal class CreativeMapper
